// Stand-in for the shaded httpmime's internal.org.apache.http.entity.mime.HttpMultipartMode: each mode names the
// served httpmime's (org.apache.http.entity.mime) mode that does the work.
package internal.org.apache.http.entity.mime;

public enum HttpMultipartMode {
    STRICT(org.apache.http.entity.mime.HttpMultipartMode.STRICT),
    BROWSER_COMPATIBLE(org.apache.http.entity.mime.HttpMultipartMode.BROWSER_COMPATIBLE),
    RFC6532(org.apache.http.entity.mime.HttpMultipartMode.RFC6532);

    final org.apache.http.entity.mime.HttpMultipartMode served;

    HttpMultipartMode(org.apache.http.entity.mime.HttpMultipartMode served) {
        this.served = served;
    }
}
