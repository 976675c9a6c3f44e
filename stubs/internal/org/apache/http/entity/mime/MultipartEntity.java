// Stand-in for the shaded httpmime's internal.org.apache.http.entity.mime.MultipartEntity: the served httpmime's
// MultipartEntity under the shaded name.
package internal.org.apache.http.entity.mime;

public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {
    public MultipartEntity(HttpMultipartMode mode) {
        super(mode.served);
    }
}
