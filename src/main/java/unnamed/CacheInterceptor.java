/*
 * OkHttp interceptor that reads a cache header from the outgoing request, lets the rest of the
 * chain run, and then compares that header with the NORMAL cache type's ordinal to choose how to
 * return the response.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ren.yale.android.cachewebviewlib.CacheType;

/**
 * 缓存管理类
 */
class CacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String requestCache = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Response response = chain.proceed(request);
        // The header must equal the ordinal written as decimal text. A missing or empty header
        // takes the else branch, which returns a response rebuilt through newBuilder.
        if (!TextUtils.isEmpty(requestCache) && requestCache.equals("" + CacheType.NORMAL.ordinal())) {
            return response;
        } else {
            Response.Builder builder = response.newBuilder();
            return builder.build();
        }
    }
}
