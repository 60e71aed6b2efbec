/*
 * Click listener for a dialog button: opens url with an ACTION_VIEW intent started from
 * FDialog.con, and ignores any exception the launch throws.
 */
package ValdeRo.FSmali;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** 对话框按钮：用浏览器打开 url */
class OpenUrl implements DialogInterface.OnClickListener {

    String url = "YOUR_URL";

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            FDialog.con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
        }
    }
}
