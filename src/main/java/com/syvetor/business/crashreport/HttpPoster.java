/*
 * Posts a map of string fields to a URL as a URL-encoded form and writes the server's response to
 * the debug log line by line. openSecureConnection opens the connection, gives HTTPS connections a
 * socket factory from a freshly initialised SSLContext, and sets the timeouts. postForm then
 * builds the body, writes it, and reads the response to the end. All of this is blocking I/O on
 * the calling thread.
 */
package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import com.syvetor.vipgift.StringDecoder;

class HttpPoster {

    // Sends the map to the URL as a form post and logs each line of the response.
    // The content body is formatted as follows:
    // fieldName=encodedValue&anotherFieldName=anotherEncodedValue&...
    static void postForm(Map<?, ?> paramsToValues, URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {

        URLConnection conn = openSecureConnection(url);

        StringBuilder contentBodyBuffer = new StringBuilder();
        // Keys and values are cast to String, so other types throw ClassCastException, and a null
        // value makes URLEncoder.encode throw. The '&' goes before every pair except the first:
        // {a=1, b=2} gives "a=1&b=2", in the map's iteration order.
        for (Iterator<?> iter = paramsToValues.keySet().iterator(); iter.hasNext(); ) {
            if (contentBodyBuffer.length() != 0) {
                contentBodyBuffer.append('&');
            }

            String fieldName = (String) iter.next();
            String fieldValue = (String) paramsToValues.get(fieldName);

            contentBodyBuffer.append(URLEncoder.encode(fieldName, java.nio.charset.Charset.defaultCharset().name())).append('=').append(URLEncoder.encode(fieldValue, java.nio.charset.Charset.defaultCharset().name()));
        }

        // setDoOutput must be called before getOutputStream; for an HTTP connection it also makes
        // the request a POST.
        conn.setDoOutput(true);

        // This writer uses the default charset, the same one used for the percent-encoding above.
        OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream());
        Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        out.write(contentBodyBuffer.toString());

        out.flush();
        out.close();

        Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // For HTTP connections, getInputStream throws IOException on an error status, so error
        // responses reach the caller as exceptions and are not logged.
        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

        String line;
        while ((line = in.readLine()) != null) {
            Logger.logDebug(TAG, line);
        }
        in.close();
    }

    private static URLConnection openSecureConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection httpConn = url.openConnection();
        if (httpConn instanceof HttpsURLConnection) {
            // The protocol name comes from a decoded string; getInstance throws
            // NoSuchAlgorithmException if the platform does not support it.
            final SSLContext context = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Default trust managers and default hostname verification.
            context.init(new KeyManager[0], null, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = context.getSocketFactory();

            final HttpsURLConnection httpsConn = (HttpsURLConnection) httpConn;
            httpsConn.setSSLSocketFactory(sslSocketFactory);
        }
        // The 3000 ms limit applies separately to establishing the connection and to each blocking
        // read.
        final int timeout = 3000;
        httpConn.setConnectTimeout(timeout);
        httpConn.setReadTimeout(timeout);

        return httpConn;
    }

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
}
