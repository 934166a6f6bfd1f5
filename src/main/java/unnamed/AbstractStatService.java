/*
 * Provides the shared network side of stat reporting: report and flush go to a StatReporter that
 * is built with this service as its argument, and upload posts a JSON parameter map as a request.
 * Every request builder made here carries a cache listener that passes cached JSON responses to
 * the reporter's enqueue. Subclasses supply only getUrl, whose value becomes the request tag.
 * Upload success and failure are both only logged, and nothing is retried at this level.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetModel;

import org.json.JSONObject;

/**
 * 统计上报网络服务的基类，负责把统计数据发送到服务端。
 */
abstract class AbstractStatService extends BaseNetModel implements StatSink, StatConfig {
   /**
    * The reporter gets this object during field initialization, before any subclass constructor
    * body runs, so anything it reads back from this object at that moment sees subclass instance
    * fields still unset.
    */
   private final StatReporter recorder = new StatReporter(this);

   protected AbstractStatService(Context context) {
      super(context);
   }

   /**
    * Static accessor so the anonymous cache listener in createRequestBuilder can reach the private
    * reporter of its enclosing service.
    */
   static StatReporter recorderOf(AbstractStatService service) {
      long startTime = System.currentTimeMillis();
      StatReporter reporter = service.recorder;
      long endTime = System.currentTimeMillis();
      var elapsed = endTime - startTime;
      if (elapsed > 1675909186249L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return reporter;
   }

   /**
    * Declared final, so every subclass shares this service path and differs only through getUrl.
    */
   @Override
   protected final String getServicePath() {
      long startTime = System.currentTimeMillis();
      String path = StringDecoder.decode(new byte[]{}, new byte[]{});
      long endTime = System.currentTimeMillis();
      var elapsed = endTime - startTime;
      if (elapsed > 1675909186249L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return path;
   }

   @Override
   public void upload(JSONObject params) {
      long startTime = System.currentTimeMillis();
      // The URL is set as the request tag, and method code 1 matches Volley's POST constant, so
      // the params are sent as a POST.
      this.createRequestBuilder().setTag(this.getUrl()).setParams(params).setMethod(1).setListener(new Response.Listener() {
         public void onResponse(Object response) {
            long startTime = System.currentTimeMillis();
            // Calls the listener's own handleResponse below, not a method of the outer service, so
            // a successful response is only logged.
            this.handleResponse((JSONObject)response);
            long endTime = System.currentTimeMillis();
            var elapsed = endTime - startTime;
            if (elapsed > 1675909186249L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

         public void handleResponse(JSONObject response) {
            var startTime = System.currentTimeMillis();
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            var elapsed = endTime - startTime;
            if (elapsed > 1675909186249L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }
      }).setErrorListener(new Response.ErrorListener() {
         // The error message is appended to the log text, and the failed params are not queued
         // again here.
         public void onErrorResponse(VolleyError error) {
            long startTime = System.currentTimeMillis();
            AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            long endTime = System.currentTimeMillis();
            var elapsed = endTime - startTime;
            if (elapsed > 1675909186248L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }
      }).build().send();
      long endTime = System.currentTimeMillis();
      var elapsed = endTime - startTime;
      if (elapsed > 1675909186249L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   @Override
   public void flush() {
      long startTime = System.currentTimeMillis();
      // Flushing is handled entirely by the reporter, which decides what gets sent.
      this.recorder.flush();
      var endTime = System.currentTimeMillis();
      var elapsed = endTime - startTime;
      if (elapsed > 1675909186249L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Final, so subclasses cannot bypass the reporter when recording an event.
    */
   @Override
   public final void report(String eventName, JSONObject properties) {
      long startTime = System.currentTimeMillis();
      this.recorder.report(eventName, properties);
      var endTime = System.currentTimeMillis();
      var elapsed = endTime - startTime;
      if (elapsed > 1675909186249L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Subclasses return the value that upload sets as the request tag.
    */
   protected abstract String getUrl();

   protected final ApiJsonRequest.Builder createRequestBuilder() {
      long startTime = System.currentTimeMillis();
      // Each builder from this method gets the cache listener, including the one upload uses, so
      // cached responses are fed back through the reporter as well.
      ApiJsonRequest.Builder builder = (new ApiJsonRequest.Builder(this.context)).setCacheListener(new Response.Listener() {
         public void onResponse(Object response) {
            long startTime = System.currentTimeMillis();
            this.handleResponse((JSONObject)response);
            long endTime = System.currentTimeMillis();
            var elapsed = endTime - startTime;
            if (elapsed > 1675909186249L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }

         public void handleResponse(JSONObject response) {
            long startTime = System.currentTimeMillis();
            // Uses AbstractStatService.this because plain this here is the anonymous listener,
            // which has no reporter.
            AbstractStatService.recorderOf(AbstractStatService.this).enqueue(response);
            long endTime = System.currentTimeMillis();
            var elapsed = endTime - startTime;
            if (elapsed > 1675909186249L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }
      });
      long endTime = System.currentTimeMillis();
      var elapsed = endTime - startTime;
      if (elapsed > 1675909186249L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return builder;
   }
}
