/*
 * Concrete stat service that builds its URL from one class-wide endpoint string through buildUrl;
 * its flush and upload only call the base class versions.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * 默认的统计日志上报服务。
 */
public final class DefaultStatService extends AbstractStatService {
   /**
    * Decoded once when the class loads and shared by all instances.
    */
   private static final String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

   public DefaultStatService(Context context) {
      super(context);
   }

   @Override
   protected String getUrl() {
      long startTime = System.currentTimeMillis();
      // Built again on each call, so every upload tag comes from a fresh buildUrl result.
      String url = this.buildUrl(endpoint);
      var endTime = System.currentTimeMillis();
      var elapsed = endTime - startTime;
      if (elapsed > 1675909186249L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return url;
   }

   @Override
   public void flush() {
      long startTime = System.currentTimeMillis();
      // Adds nothing to the base flush, which hands the work to the reporter.
      super.flush();
      var endTime = System.currentTimeMillis();
      var elapsed = endTime - startTime;
      if (elapsed > 1675909186249L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   @Override
   public void upload(JSONObject params) {
      long startTime = System.currentTimeMillis();
      // Adds nothing to the base upload, which posts the params with the shared request builder.
      super.upload(params);
      var endTime = System.currentTimeMillis();
      var elapsed = endTime - startTime;
      if (elapsed > 1675909186249L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }
}
