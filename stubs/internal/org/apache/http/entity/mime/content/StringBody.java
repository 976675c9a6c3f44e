// Stand-in for the shaded httpmime's internal.org.apache.http.entity.mime.content.StringBody: the served httpmime's
// StringBody under the shaded name.
package internal.org.apache.http.entity.mime.content;

import java.io.UnsupportedEncodingException;

public class StringBody extends org.apache.http.entity.mime.content.StringBody {
    public StringBody(String text) throws UnsupportedEncodingException {
        super(text);
    }
}
