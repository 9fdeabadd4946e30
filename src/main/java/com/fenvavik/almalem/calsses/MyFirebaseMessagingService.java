/*
 * Turns each incoming push that carries a notification part into a system notification. It stores
 * the body in the static notificationText and bumps a counter kept in the NOTIFICATION
 * preferences. It then picks the coach or user main screen from the type saved in the LOGIN
 * preferences, and that screen opens when the notification is tapped. On Android O and later it
 * creates the Default channel before posting. Messages with only a data part are logged and then
 * dropped.
 */
package com.fenvavik.almalem.calsses;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenvavik.almalem.R;
import com.fenvavik.almalem.activity.MainCoachActivity;
import com.fenvavik.almalem.activity.MainUserActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    private Intent intent ;
    public  static String  notificationText="";
    private int notification_count=0;
    private Context context=this;

    private SharedPreferences loginSp;
    private SharedPreferences notificationSharedPreferences;
    private SharedPreferences.Editor notificationEditor;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Log the data payload and the notification body, if any.
        if (remoteMessage.getData().size() > 0) {
            Log.d("Constraints", "Message data payload: " + remoteMessage.getData().get("title"));
            Log.d("Constraints", "Message data payload: " + remoteMessage.getData().get("body"));

        }

        if (remoteMessage.getNotification() != null) {
            Log.d("Constraints", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        } else {
            return;
        }
        notificationText=remoteMessage.getNotification().getBody();


        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);


                notificationSharedPreferences = getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE);
                notificationEditor = notificationSharedPreferences.edit();

                // Read, add one, write back: a missing key starts at 0, so the first message
                // stores 1, and apply writes the value asynchronously.
                notification_count = notificationSharedPreferences.getInt("notification", 0);
                notification_count = notification_count + 1;

                notificationEditor.putInt("notification", notification_count).apply();



        loginSp = context. getSharedPreferences("LOGIN", Context.MODE_PRIVATE);

            String userType=loginSp.getString("type","");
            // Any value other than serviceProvider, including the empty default when nothing was
            // saved under type, opens the user screen.
            if(userType.equals("serviceProvider")){

                intent = new Intent(this, MainCoachActivity.class);

            }else {
                intent = new Intent(this, MainUserActivity.class);
            }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this pending intent be sent only once, and CLEAR_TOP above brings an
        // existing instance of the screen to the front.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,"Default");
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        notificationBuilder.setContentTitle(this.getString(R.string.app_name));
        notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.mipmap.m3lm_logo_launcher);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.m3lm_logo_launcher));
        notificationBuilder.setContentIntent(pendingIntent);
        // Channels exist only from Android O onward. Creating Default again with the same values
        // changes nothing, so doing it for each message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =new NotificationChannel("Default","Default channel", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);

        }

        // Using the fixed id 0 means each new message replaces the notification still shown
        // instead of stacking a second one.
        manager.notify(0, notificationBuilder.build());

    }

}
