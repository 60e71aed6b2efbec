/*
 * Shows a non-cancelable AlertDialog whose title, message and two buttons come from static fields,
 * and can cap how many times it appears with a counter kept in SharedPreferences. show() fills the
 * listener table, checks and bumps the counter, stores the Activity in con, then gives each button
 * the listener whose entry in listenerNames matches that button's listener name. The JoinQQ
 * listener calls joinQQGroup, which starts an activity through con, so show must have run before
 * that click can work.
 */
package ValdeRo.FSmali;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class FDialog {

    static AlertDialog.Builder dialogBuilder;
    public static Activity con;
    public static SharedPreferences sp;


    /**
     * Parallel to listeners: the name at index i selects listeners[i], so both arrays must keep
     * the same length and order.
     */
    static String[] listenerNames = {"openurl","joinqq"};

    static DialogInterface.OnClickListener[] listeners = {null,null};
    /**
     * -1 turns the limit off; otherwise the dialog appears at most showTime times across launches.
     * With showTime 2, stored counts 0 and 1 show the dialog and save 1 and 2, and a count of 2
     * returns early.
     */
    public static int showTime = -1;
    static String title = "温馨提示:";
    static String message = "更多好玩的软件加群免费下载";
    /**
     * Name of the preferences file that holds the "time" counter.
     */
    static String key = "AppDialog1531974063977";

    static String Button1 = "点击加群";
    static String Button1Listener = "joinqq";
    static String Button2 = "考虑一下";
    /**
     * The text "null", not a null reference, means no button or no listener; "null" matches no
     * entry in listenerNames, so this button gets a null listener.
     */
    static String Button2Listener = "null";

    public static void show(Activity context) {
        // If the class cannot be loaded, the error is swallowed and the slot keeps its old value,
        // which is null on the first call.
        try {
            listeners[0] = new OpenUrl();
        } catch (NoClassDefFoundError e) {
        }
        try {
            listeners[1] =  new JoinQQ();
        } catch (NoClassDefFoundError e) {
        }

        dialogBuilder = new AlertDialog.Builder(context);
        sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);

        if (showTime != -1) {
            int time = sp.getInt("time", 0);
            if (time < showTime) {
                sp.edit().putInt("time", time + 1).commit();
            } else {
                return;
            }
        }


        // Set only after the limit check passes, so an early return leaves con from any earlier
        // call.
        con = context;


        dialogBuilder.setMessage(message);
        dialogBuilder.setTitle(title)
                .setCancelable(false);
        // A button text of "null" leaves the positive button out.
        if (!Button1.equals("null")) {
            boolean isFind = false;
            for (int i = 0; i < listeners.length; i++) {
                if (listenerNames[i].equals(Button1Listener)) {
                    isFind = true;
                    dialogBuilder.setPositiveButton(Button1, listeners[i]);
                }
                if (!isFind) {
                    dialogBuilder.setPositiveButton(Button1, null);
                }
            }
        }
        if (!Button2.equals("null")) {
            boolean isFind = false;
            for (int i = 0; i < listeners.length; i++) {
                if (listenerNames[i].equals(Button2Listener)) {
                    isFind = true;
                    dialogBuilder.setNegativeButton(Button2, listeners[i]);
                }
            }
            if (!isFind) {
                dialogBuilder.setNegativeButton(Button2, null);
            }
        }
        dialogBuilder.show();
    }



    /**
     * Appends key to a fixed URL-encoded URI and asks the system to open it through con. It
     * returns false when startActivity throws, for example when no installed app handles the
     * scheme.
     */
    public static boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + key));
        boolean started = false;
        try {
            con.startActivity(intent);
            started = true;
        } catch (Exception e) {

        }
        return started;
    }


     static class JoinQQ implements DialogInterface.OnClickListener{

        String groupKey = "YOUR_QQ_GROUP_KEY";

        public JoinQQ() {
        }

        /**
         * Ignores which and the result of joinQQGroup, so a failed launch does nothing visible.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            joinQQGroup(groupKey);
        }
    }
}
