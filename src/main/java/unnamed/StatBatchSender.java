/*
 * Packs a list of cached Stat records into one JSON payload with StatHelper.buildPayload and hands
 * it to the uploader's upload. A null or empty list, or a null payload, ends the call without
 * sending anything.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

/**
 * 将一批统计数据打包后交给上报接口发送。
 */
final class StatBatchSender {
   /**
    * Typed as StatConfig, the interface whose upload is called here, which AbstractStatService
    * implements.
    */
   private final StatConfig uploader;
   private final long baseElapsedTime;

   StatBatchSender(StatConfig uploader) {
      this.uploader = uploader;
      // Read once when the sender is built and passed unchanged with every batch, so all payloads
      // from one sender share the same elapsed-realtime base.
      this.baseElapsedTime = SystemClock.elapsedRealtime();
   }

   void sendBatch(List<Stat> stats) {
      long startTime = System.currentTimeMillis();
      // A null or empty list returns at once with no payload built.
      if (stats != null && !stats.isEmpty()) {
         JSONObject payload = StatHelper.buildPayload(stats, this.baseElapsedTime);
         // A null payload drops the batch silently, and any state the caller set on those records
         // beforehand stays as it was.
         if (payload == null) {
            long endTime = System.currentTimeMillis();
            var elapsed = endTime - startTime;
            if (elapsed > 1675909186248L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         } else {
            this.uploader.upload(payload);
            long endTime = System.currentTimeMillis();
            var elapsed = endTime - startTime;
            if (elapsed > 1675909186248L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

         }
      } else {
         long endTime = System.currentTimeMillis();
         var elapsed = endTime - startTime;
         if (elapsed > 1675909186248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }
   }
}
