// Stands in for the sign-in the app lacks (there is no sign-in screen): registers a user with the replacement
// server (POST /register) and stores it where the app reads the signed-in user (UserManager.userData, "uid").
package com.zalledor.stubserver;

import android.content.Context;

import com.android.library.utils.U;
import com.google.gson.Gson;
import com.zalledor.app.Constant;
import com.zalledor.app.model.UserEntity;
import com.zalledor.app.model.UserModel;
import com.zalledor.app.user.UserManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class SignIn {

    /** Signs in as the user with this mobile (created with the nickname if new) at Constant.BASE_URL; returns it. */
    public static UserEntity signIn(String nickname, String mobile) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(Constant.BASE_URL + "/register").openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String form = "nickname=" + URLEncoder.encode(nickname, "UTF-8") + "&mobile=" + URLEncoder.encode(mobile, "UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            UserModel reply;
            try (Reader in = new InputStreamReader(conn.getInputStream(), "UTF-8")) {
                reply = new Gson().fromJson(in, UserModel.class);
            }
            if (reply.getStatus() != 0) throw new IllegalStateException("sign-in refused: " + reply.getErrorMsg());
            UserEntity user = reply.getData().get(0);
            UserManager.getInstance().userData = user;
            U.savePreferences("uid", user.getUid());
            return user;
        } catch (IOException e) {
            throw new IllegalStateException("sign-in failed: " + Constant.BASE_URL, e);
        }
    }

    /** The same; the preferences are reached through the app's context, so ctx isn't needed. */
    public static UserEntity signIn(Context ctx, String nickname, String mobile) {
        return signIn(nickname, mobile);
    }
}
