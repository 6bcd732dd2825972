/*
 * S3 upload for probability lab images; it reports that it requires signing and builds the signed
 * resource string itself, ignoring the base and resource arguments. When flag is 0 and there is no
 * signed URL, the string is the bucket path for the lab file with a .png suffix; otherwise
 * buildSignedPath cuts it from the signed URL.
 */
package feature.probabilitylab;

import feature.configupload.S3FileType;
import feature.configupload.S3Upload;

import jutils.ChartUtils;
import jutils.StringUtils;

final class ProbabilityLabUpload extends S3Upload {

    ProbabilityLabUpload( final S3FileType fileType, final Object date, final byte[] data) {
        super(fileType, date, data);
    }

    @Override
    protected String toSignedString( final String base, final String resource) {
        return ProbabilityLabHost.flag == 0 && ChartUtils.isNullOrEmpty( signedUrl() )
          ?  buildBucketUrl()
          :  buildSignedPath();
    }

    private String buildBucketUrl() {
        // Example: with bucket b and lab file name f, the parts join to /b/f.png.
        final String[] segments = {
            "/",
            fileType().bucketName(),
            "/",
            S3FileType.PROBABILITY_LAB.fileName(),
            ".",
            "png"
        };
        return StringUtils.concat( segments);
    }

    private String buildSignedPath() {
        if( ProbabilityLabHost.flag != 0) {
            ChartUtils.logError( signedUrl() );
            return "";
        }
        // Example: with bucket b and signed URL sig/b/img, indexOf returns 4 and the result is
        // /b/img. A bucket name at index 0 or missing altogether is logged, and an empty string is
        // returned.
        if( ChartUtils.isNotEmpty( signedUrl()) &&
        	(signedUrl().indexOf( fileType() .bucketName() ) > 0) ) {
          final String[] segments = {
               "/",
               signedUrl().substring( signedUrl().indexOf(fileType().bucketName() ) )
           };
           return StringUtils.concat( segments);
        }
        ChartUtils.logError("ProbLab: invalid signed string " + signedUrl() );
        return "";
    }

	@Override
	public boolean requiresSigning() {
		return true;
	}
}
