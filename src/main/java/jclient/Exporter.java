package jclient;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import jutils.ChartUtils;

/** Exports the executions file: its rows are written to the target file in the export encoding. */
public class Exporter {
    private static final String LINE_BREAK = new String(ChartUtils.lineBreak);

    /**
     * Writes the rows of the source file to the target when there are more of them than the last
     * export wrote, and answers the number of rows. The encoding falls back to the platform's.
     */
    public int export(Object current, Object uf, Object target, Object value4, Object columns, Object lastExportCount, Object exportFormatOptions, Object exportMode, Object exportEncoding) throws IOException {
        String encoding = (String) exportEncoding;
        Charset charset = ChartUtils.isNotEmpty(encoding) ? Charset.forName(encoding) : Charset.defaultCharset();
        List<String> rows = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream((String) uf), charset));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                rows.add(line);
            }
        } finally {
            reader.close();
        }
        int last = lastExportCount == null ? 0 : ((Integer) lastExportCount).intValue();
        if (rows.size() > last) {
            Writer writer = new OutputStreamWriter(new FileOutputStream((String) target), charset);
            try {
                for (String row : rows) {
                    writer.write(row);
                    writer.write(LINE_BREAK);
                }
            } finally {
                writer.close();
            }
        }
        return rows.size();
    }
}
