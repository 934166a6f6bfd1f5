/*
 * Builds one fixed chain in the static initializer: WithdrawHandler, then AdDownloadHandler,
 * GeneralDialogHandler, OpenWebPageHandler, DownloadActionHandler and OpenActivityHandler.
 * tryHandle passes each action to its head.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

/**
 * Package-private, so only code in this package, such as DeepLinkHelper, reaches the chain.
 */
class HandlerChain {
    private static AbstractHandler chain;

    static {
        // Order matters: an earlier handler that accepts an action hides it from all later ones,
        // and OpenActivityHandler, being last, sees only what the rest declined.
        chain = new WithdrawHandler();
        AbstractHandler downloadHandler = new AdDownloadHandler();
        chain.setNext(downloadHandler);
        AbstractHandler generalHandler = new GeneralDialogHandler();
        downloadHandler.setNext(generalHandler);
        AbstractHandler webHandler = new OpenWebPageHandler();
        generalHandler.setNext(webHandler);
        AbstractHandler appHandler = new DownloadActionHandler();
        webHandler.setNext(appHandler);
        AbstractHandler activityHandler = new OpenActivityHandler();
        appHandler.setNext(activityHandler);
    }

    public static boolean tryHandle(Context context, String action) {
        long start = System.currentTimeMillis();
        try {
            // A false result means the action reached the end of the chain without being accepted.
            return chain.tryHandle(context, action);
        } finally {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1675909186050L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
