/*
 * Builds the Retrofit client used to reach the backend and shows centred long toasts.
 */
package com.fenvavik.almalem.calsses;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class App {
    private Context context;

    public App(Context context) {
        this.context = context;
    }

    /**
     * Gson is lenient, so it accepts loosely formed JSON. NullOnEmptyConverterFactory is added
     * before Gson, and Retrofit consults converters in the order they were added, so it gets the
     * first chance at each type.
     */
    public Retrofit creatRetrofit(String baseUrl) {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient client = new OkHttpClient.Builder()
                .build();


        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
    }


    /**
     * Being static, this lets any context show a long, centred toast without creating an App
     * instance.
     */
    public static void ToastMessage(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
