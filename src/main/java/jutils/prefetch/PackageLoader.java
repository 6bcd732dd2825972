package jutils.prefetch;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Loads every class of a package found on the class path, from directories or jars.
 */
final class PackageLoader
{
	private PackageLoader()
	{
	}

	/**
	 * Loads the classes of the package (not of its sub-packages).
	 * @param packageName the package, e.g. "jutils.prefetch"
	 * @param initialize whether the loaded classes are also initialized
	 * @throws ClassNotFoundException if a class listed in the package cannot be loaded
	 */
	static void loadPackage(String packageName,boolean initialize) throws ClassNotFoundException
	{
		final ClassLoader loader = PackageLoader.class.getClassLoader();
		final String path = packageName.replace('.','/');
		final List names = new ArrayList();
		try
		{
			final Enumeration urls = loader.getResources(path);
			while(urls.hasMoreElements())
			{
				collectClassNames((URL)urls.nextElement(),path,names);
			}
		} catch(IOException e)
		{
			throw new ClassNotFoundException("cannot list package "+packageName,e);
		}
		for(int i = 0;i<names.size();i++)
		{
			Class.forName(packageName+"."+names.get(i),initialize,loader);
		}
	}

	/** Adds the simple names (nested ones with '$') of the class files directly under path. */
	private static void collectClassNames(URL url,String path,List names) throws IOException
	{
		if("file".equals(url.getProtocol()))
		{
			final File[] files = new File(URLDecoder.decode(url.getPath(),"UTF-8")).listFiles();
			if(files==null)
			{
				return;
			}
			for(int i = 0;i<files.length;i++)
			{
				final String name = files[i].getName();
				if(files[i].isFile() && name.endsWith(".class"))
				{
					names.add(name.substring(0,name.length()-".class".length()));
				}
			}
			return;
		}
		final URLConnection connection = url.openConnection();
		if(connection instanceof JarURLConnection)
		{
			final JarFile jar = ((JarURLConnection)connection).getJarFile();
			final Enumeration entries = jar.entries();
			while(entries.hasMoreElements())
			{
				final String name = ((JarEntry)entries.nextElement()).getName();
				if(name.startsWith(path+"/") && name.endsWith(".class")
						&& name.indexOf('/',path.length()+1)<0)
				{
					names.add(name.substring(path.length()+1,name.length()-".class".length()));
				}
			}
		}
	}
}
