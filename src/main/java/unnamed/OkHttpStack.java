/*
 * Adapts Volley's HttpStack to OkHttp. performRequest derives a per-request client from the base
 * client with the request's timeout, builds an OkHttp request from the Volley request's headers,
 * method and body, and runs it synchronously. It then converts the OkHttp response into an Apache
 * HttpResponse with status line, entity and headers. The helpers are static and hold no state, and
 * the base client is only copied through newBuilder, never changed.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.HttpStack;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class OkHttpStack implements HttpStack {

    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Wraps the body stream without reading it, so the returned entity's content must be consumed
     * or closed by the caller; contentLength is -1 when OkHttp does not know the length.
     */
    private static HttpEntity toHttpEntity(Response response) throws IOException {
        BasicHttpEntity entity = new BasicHttpEntity();
        ResponseBody body = response.body();
        entity.setContent(body.byteStream());
        entity.setContentLength(body.contentLength());
        entity.setContentEncoding(response.header(StringDecoder.decode(new byte[]{ },new byte[]{ })));
        if (body.contentType() != null) {
            // Only the primary type is kept (text for text/html), with no subtype or charset.
            entity.setContentType(body.contentType().type());
        }
        return entity;
    }

    @SuppressWarnings("deprecation")
    private static void applyRequest(Request.Builder builder, com.android.volley.Request<?> request)
            throws IOException, AuthFailureError {
        switch (request.getMethod()) {
            // With a null body no method is set on the builder, so OkHttp's default GET applies; a
            // body makes it a POST using the request's post content type.
            case com.android.volley.Request.Method.DEPRECATED_GET_OR_POST: {
                // Ensure backwards compatibility. Volley assumes a request with a null body is a GET.
                byte[] body = request.getPostBody();
                if (body != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), body));
                }
                break;
            }
            case com.android.volley.Request.Method.GET:
                builder.get();
                break;
            case com.android.volley.Request.Method.DELETE:
                builder.delete();
                break;
            case com.android.volley.Request.Method.POST:
                builder.post(createRequestBody(request));
                break;
            case com.android.volley.Request.Method.PUT:
                builder.put(createRequestBody(request));
                break;
            case com.android.volley.Request.Method.HEAD:
                builder.head();
                break;
            case com.android.volley.Request.Method.OPTIONS:
                // Sets the method by name with no request body.
                builder.method(StringDecoder.decode(new byte[]{ },new byte[]{ }), null);
                break;
            case com.android.volley.Request.Method.TRACE:
                builder.method(StringDecoder.decode(new byte[]{ },new byte[]{ }), null);
                break;
            case com.android.volley.Request.Method.PATCH:
                builder.patch(createRequestBody(request));
                break;
            default:
                // Any method code not listed here fails the request with an unchecked exception.
                throw new IllegalStateException(StringDecoder.decode(new byte[]{ },new byte[]{ }));
        }
    }

    private static RequestBody createRequestBody(com.android.volley.Request r) throws AuthFailureError {
        final byte[] body = r.getBody();
        // A null body still yields an empty body with no media type, because OkHttp rejects POST,
        // PUT and PATCH without a body.
        if (body == null) return RequestBody.create(null, new byte[0]);

        return RequestBody.create(MediaType.parse(r.getBodyContentType()), body);
    }

    /**
     * SPDY_3 maps to version 3.1 and HTTP_2 to 2.0; any other protocol throws an
     * IllegalAccessError.
     */
    private static ProtocolVersion toProtocolVersion(Protocol protocol) {
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{ },new byte[]{ }), 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{ },new byte[]{ }), 1, 1);
            case SPDY_3:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{ },new byte[]{ }), 3, 1);
            case HTTP_2:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{ },new byte[]{ }), 2, 0);
            default:
                throw new IllegalAccessError(StringDecoder.decode(new byte[]{ },new byte[]{ }));
        }
    }

    @Override
    public HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // One Volley timeout is applied to connect, read and write alike; for example 2500 ms lets
        // each phase take up to 2500 ms.
        final int timeout = request.getTimeoutMs();
        OkHttpClient.Builder clientBuilder = client.newBuilder();
        clientBuilder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        clientBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
        OkHttpClient client
                = clientBuilder.build();
        Request.Builder okHttpRequestBuilder = new Request.Builder();

        // Request headers go first and additionalHeaders second; addHeader appends, so a name
        // present in both maps is sent twice rather than overridden.
        Map<String, String> headers = request.getHeaders();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            okHttpRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
            okHttpRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        // Sets method and body after the headers; the URL is set just below, right before build.
        applyRequest(okHttpRequestBuilder, request);

        Call call = client.newCall(okHttpRequestBuilder.url(request.getUrl()).build());
        // Blocks the calling thread until the response headers arrive.
        Response okHttpResponse = call.execute();

        StatusLine responseStatus = new BasicStatusLine(
                toProtocolVersion(okHttpResponse.protocol()), okHttpResponse.code(), okHttpResponse.message());
        BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        // The entity holds the live response body stream, so the connection stays in use until
        // that stream is read or closed.
        response.setEntity(toHttpEntity(okHttpResponse));
        Headers responseHeaders = okHttpResponse.headers();
        // Copies headers by index, so each repeated name becomes its own Apache header.
        final int heardCount = responseHeaders.size();
        for (int i = 0; i < heardCount; i++) {
            final String name = responseHeaders.name(i), value = responseHeaders.value(i);
            if (name != null) {
                response.addHeader(new BasicHeader(name, value));
            }
        }

        return response;
    }
}
