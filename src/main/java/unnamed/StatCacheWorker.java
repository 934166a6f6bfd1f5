/*
 * Runs all stat cache database work on one Handler thread: the schedule methods only build a
 * message on the caller's thread and post it, and handleMessage runs the messages one at a time
 * through dispatch. A send loads and marks pending rows inside a Room transaction, using this
 * object as the Callable, then passes them to StatBatchSender. Upload responses delete confirmed
 * events, a clear resets upload state and trims, and a save inserts one Stat. Before each dispatch
 * it tries once more to wrap the Room InvalidationTracker runnable by reflection, and messages
 * that hit a locked database are posted again with a delay.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetResponseHelper;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatDatabaseHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 在后台 Handler 线程中处理统计缓存的清理、入库与批量上报。
 */
final class StatCacheWorker implements Handler.Callback, Callable {
   /**
    * Message codes for clear, upload confirmation, send and save, matching the literal what values
    * used by the schedule methods and dispatch.
    */
   private static final int MSG_CLEAR = 101;
   private static final int MSG_UPLOAD = 102;
   private static final int MSG_SEND_BATCH = 103;
   private static final int MSG_SAVE_STAT = 104;
   /**
    * Told to schedule with argument 2 whenever a send finds cached rows; it may be null.
    */
   private final BatchListener listener;
   private final StatBatchSender sender;
   private final Handler handler;
   /**
    * Set only after the tracker's runnable has been replaced, so a failed or skipped attempt is
    * tried again on the next message.
    */
   private volatile boolean invalidationHooked = false;

   StatCacheWorker(StatConfig config, BatchListener listener) {
      this.sender = new StatBatchSender(config);
      this.listener = listener;
      // This worker is the handler's Callback, so every posted message reaches handleMessage.
      this.handler = StatHelper.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
   }

   @Override
   public Object call() throws Exception {
      long startTime = System.currentTimeMillis();
      List<Stat> stats = this.takePendingStats();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1675909186248L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return stats;
   }

   void scheduleClear() {
      var startTime = System.currentTimeMillis();
      Message message = this.handler.obtainMessage(101);
      this.handler.sendMessage(message);
      var endTime = System.currentTimeMillis();
      var elapsed = endTime - startTime;
      if (elapsed > 1675909186248L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * The response is parsed on the caller's thread, and dispatch case 102 reads the parsed object.
    */
   void scheduleUpload(JSONObject response) {
      var startTime = System.currentTimeMillis();
      JSONObject parsed = NetResponseHelper.parseResponse(response);
      Message message = this.handler.obtainMessage(102, parsed);
      this.handler.sendMessage(message);
      var endTime = System.currentTimeMillis();
      var elapsed = endTime - startTime;
      if (elapsed > 1675909186248L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * A minimum of 0 means any non-zero row count is sent, for example 3 cached rows.
    */
   void scheduleFlush() {
      long startTime = System.currentTimeMillis();
      this.scheduleSend(0);
      var endTime = System.currentTimeMillis();
      var elapsed = endTime - startTime;
      if (elapsed > 1675909186248L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   void scheduleSend(int minCount) {
      var startTime = System.currentTimeMillis();
      // The int is boxed into an Integer as the message object and unboxed again in dispatch.
      Message message = this.handler.obtainMessage(103, minCount);
      this.handler.sendMessage(message);
      var endTime = System.currentTimeMillis();
      var elapsed = endTime - startTime;
      if (elapsed > 1675909186248L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   void scheduleSave(String eventName, JSONObject properties) {
      long startTime = System.currentTimeMillis();
      // The Stat is built on the caller's thread, and only the insert runs on the handler thread.
      Stat stat = StatHelper.createStat(eventName, properties);
      Message message = this.handler.obtainMessage(104, stat);
      this.handler.sendMessage(message);
      var endTime = System.currentTimeMillis();
      var elapsed = endTime - startTime;
      if (elapsed > 1675909186248L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public boolean handleMessage(Message message) {
      var startTime = System.currentTimeMillis();
      // Returning false from a Handler.Callback lets the Handler's own handleMessage run as well,
      // both here and below.
      if (message == null) {
         long endTime = System.currentTimeMillis();
         var elapsed = endTime - startTime;
         if (elapsed > 1675909186248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return false;
      } else {
         // Tried before every message until one attempt succeeds.
         this.hookInvalidation();

         try {
            this.dispatch(message);
         } catch (SQLiteDatabaseLockedException e) {
            // Copied with Message.obtain because the delivered message is recycled after handling
            // returns. Only a locked database leads to a retry, and other exceptions leave
            // handleMessage.
            this.retryMessage(Message.obtain(message), e);
         }

         long endTime = System.currentTimeMillis();
         var elapsed = endTime - startTime;
         if (elapsed > 1675909186248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return false;
      }
   }

   /**
    * Called through call() inside a transaction. It trims, loads pending rows, then marks the
    * loaded rows uploading by session id.
    */
   public List<Stat> takePendingStats() throws Exception {
      var startTime = System.currentTimeMillis();
      // Exceptions from trim are not caught and leave the method, and with it the transaction.
      StatDatabaseHolder.getStatDao().trim();

      List stats;
      try {
         stats = StatDatabaseHolder.getStatDao().loadPending();
      } catch (Exception e) {
         // A failed load is logged and treated as an empty list, so nothing is marked or sent.
         stats = new ArrayList();
         AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
      }

      List sessionIds = new ArrayList();
      if (stats.isEmpty()) {
         var endTime = System.currentTimeMillis();
         var elapsed = endTime - startTime;
         if (elapsed > 1675909186248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return stats;
      } else {
         Iterator iterator = stats.iterator();

         while (iterator.hasNext()) {
            Stat stat = (Stat)iterator.next();
            sessionIds.add(stat.sessionId);
         }

         // All collected session ids go to the DAO in a single call.
         StatDatabaseHolder.getStatDao().markUploading(sessionIds);
         var endTime = System.currentTimeMillis();
         var elapsed = endTime - startTime;
         if (elapsed > 1675909186248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return stats;
      }
   }

   /**
    * 通过反射包装 InvalidationTracker 内部的 Runnable，使其异常只被记录而不抛出；只执行一次。
    */
   private void hookInvalidation() {
      var startTime = System.currentTimeMillis();
      if (this.invalidationHooked) {
         var endTime = System.currentTimeMillis();
         var elapsed = endTime - startTime;
         if (elapsed > 1675909186248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      } else {
         done: {
            Runnable original;
            InvalidationTracker tracker;
            Field field;
            found: {
               try {
                  // Reads a private field of the tracker by reflection and expects it to hold a
                  // Runnable.
                  tracker = StatDatabaseHolder.getDatabase().getInvalidationTracker();
                  field = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                  field.setAccessible(true);
                  original = (Runnable)field.get(tracker);
                  // With a null runnable the method returns without setting the flag, so the next
                  // message tries again.
                  if (original != null) {
                     break found;
                  }
               } catch (Exception e) {
                  // A failed lookup is logged and the flag stays false.
                  AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                  break done;
               }

               var endTime = System.currentTimeMillis();
               var elapsed = endTime - startTime;
               if (elapsed > 1675909186248L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return;
            }

            try {
               // The wrapper runs the saved runnable and logs any exception from it instead of
               // letting it reach the tracker's caller.
               field.set(tracker, new Runnable() {
                  public void run() {
                     var runStart = System.currentTimeMillis();

                     try {
                        original.run();
                     } catch (Exception e) {
                        AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                     }

                     long runEnd = System.currentTimeMillis();
                     var runElapsed = runEnd - runStart;
                     if (runElapsed > 1675909186247L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                     }

                  }
               });
            } catch (Exception e) {
               // A failed write is logged, the flag stays false, and the original runnable is left
               // in place.
               AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
               break done;
            }

            invalidationHooked = true;
         }

         var endTime = System.currentTimeMillis();
         var elapsed = endTime - startTime;
         if (elapsed > 1675909186248L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

      }
   }

   private void dispatch(Message message) {
      var startTime = System.currentTimeMillis();
      Object obj = message.obj;
      int what = message.what;
      var logText = "";
      switch(what) {
      case 101:
         // Clearing resets the upload state of cached rows before trimming.
         StatDatabaseHolder.getStatDao().resetUploadState();
         StatDatabaseHolder.getStatDao().trim();
         StatHelper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
         break;
      case 102:
         JSONObject response;
         // Messages posted again by retryMessage carry a RetryPayload, which is unwrapped before
         // use here and in the send and save cases.
         if (obj instanceof RetryPayload) {
            response = (JSONObject)((RetryPayload)obj).payload;
         } else {
            response = (JSONObject)obj;
         }

         // Only a non-empty list of event names deletes rows, and a null or empty list changes
         // nothing.
         List eventNames = StatHelper.parseEventNames(response);
         if (eventNames != null && !eventNames.isEmpty()) {
            StatDatabaseHolder.getStatDao().deleteConfirmed(eventNames);
            logText = StringDecoder.decode(new byte[]{}, new byte[]{});
            StatHelper.logDebug(logText + eventNames);
         }
         break;
      case 103:
         StatHelper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
         int minCount;
         if (obj instanceof RetryPayload) {
            minCount = ((Integer)((RetryPayload)obj).payload).intValue();
         } else {
            minCount = ((Integer)obj).intValue();
         }

         int count;
         try {
            // A failed count is logged and treated as 0, which neither schedules the listener nor
            // sends.
            count = StatDatabaseHolder.getStatDao().count();
         } catch (Exception e) {
            AppLogger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            count = 0;
         }

         // Scheduled whenever rows exist, even when the count is below the minimum and nothing is
         // sent now.
         if (this.listener != null && count != 0) {
            this.listener.schedule(2);
         }

         // Example: with minCount 20 and 5 cached rows, only the listener is scheduled, while a
         // flush (minCount 0) with the same 5 rows sends them.
         if (count != 0 && count >= minCount) {
            // When the ad service reports isDisableAndroidId, the send stops after a debug log and
            // the rows stay cached.
            if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
               logText = StringDecoder.decode(new byte[]{}, new byte[]{});
               StatHelper.logDebug(logText);
               break;
            }

            try {
               // runInTransaction calls call(), which runs takePendingStats inside the
               // transaction, and the returned list is then sent outside it.
               List batch = (List) StatDatabaseHolder.getDatabase().runInTransaction(this);
               this.sender.sendBatch(batch);
               logText = StringDecoder.decode(new byte[]{}, new byte[]{});
               StatHelper.logDebug(logText + batch);
            } catch (SQLiteFullException e) {
               e.printStackTrace();
            }
         }
         break;
      case 104:
         Stat stat;
         if (obj instanceof RetryPayload) {
            stat = (Stat)((RetryPayload)obj).payload;
         } else {
            stat = (Stat)obj;
         }

         try {
            // On a full database the stat is not stored, and it is still logged below.
            StatDatabaseHolder.getStatDao().insert(stat);
         } catch (SQLiteFullException e) {
            e.printStackTrace();
         }

         StatHelper.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
      default:
         break;
      }

      long endTime = System.currentTimeMillis();
      long elapsed = endTime - startTime;
      if (elapsed > 1675909186248L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * 数据库被锁时延迟重发消息：首次 3 秒后重试，之后结束事务并 5 秒后重试。
    */
   private void retryMessage(Message message, SQLiteDatabaseLockedException exception) {
      long startTime = System.currentTimeMillis();
      // The object is either the original message object or a RetryPayload from an earlier lock.
      Object obj = message.obj;
      long endTime;
      if (obj instanceof RetryPayload) {
         if (((RetryPayload)obj).retryCount != 1) {
            endTime = System.currentTimeMillis();
            var elapsed = endTime - startTime;
            if (elapsed > 1675909186248L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            throw exception;
         }

         // the transaction that met the lock may already be ended (runInTransaction and inserts end their own)
         if (StatDatabaseHolder.getDatabase().inTransaction()) {
            StatDatabaseHolder.getDatabase().endTransaction();
         }
         AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         // The same wrapped message is posted again with a 5 second delay.
         this.handler.sendMessageDelayed(message, 5000L);
      } else {
         // Wraps the original object so dispatch can unwrap it when the copy is delivered.
         RetryPayload retryPayload = new RetryPayload();
         retryPayload.retryCount = 1;
         retryPayload.payload = obj;
         message.obj = retryPayload;
         AppLogger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
         this.handler.sendMessageDelayed(message, 3000L);
      }

      endTime = System.currentTimeMillis();
      long elapsed = endTime - startTime;
      if (elapsed > 1675909186248L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Carries the original message object and a retry count across delayed re-posts.
    */
   private static class RetryPayload {
      int retryCount;
      Object payload;
   }
}
