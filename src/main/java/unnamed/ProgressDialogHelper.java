/*
 * Builds a ProgressDialog typed as an AlertDialog that the user cannot dismiss; the caller shows
 * and dismisses it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.ProgressDialog;

public class ProgressDialogHelper {

    public static AlertDialog createProgressDialog(Context context) {
        long t = System.currentTimeMillis();
        AlertDialog dialog = new ProgressDialog(context);
        // Blocks both the back key and taps outside, so only code can close the dialog.
        dialog.setCancelable(false);
        long t1 = System.currentTimeMillis() - t;
        if(t1 > 1675909186578L)System.out.println(t1+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dialog;
    }

}
