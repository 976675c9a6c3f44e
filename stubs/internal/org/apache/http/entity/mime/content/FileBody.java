// Stand-in for the shaded httpmime's internal.org.apache.http.entity.mime.content.FileBody: the served httpmime's
// FileBody under the shaded name.
package internal.org.apache.http.entity.mime.content;

import java.io.File;

public class FileBody extends org.apache.http.entity.mime.content.FileBody {
    public FileBody(File file, String mimeType) {
        super(file, mimeType);
    }
}
