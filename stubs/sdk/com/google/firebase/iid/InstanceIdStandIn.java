/*
 * Stand-in for the device's token issuer (Google Play services' instance-ID service), which is
 * part of the device and can't be had here. firebase-messaging asks a FirebaseInstanceIdInternal
 * component for the FCM token when one is registered, so this registrar hands it one: a token is
 * issued per install and kept until deleted, and a new one is announced to the listeners.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InstanceIdStandIn implements FirebaseInstanceIdInternal {

    /** Named in the manifest's ComponentDiscoveryService meta-data. */
    public static final class Registrar implements ComponentRegistrar {
        @Override
        public List<Component<?>> getComponents() {
            return Collections.singletonList(Component.builder(FirebaseInstanceIdInternal.class)
                    .add(Dependency.required(Context.class))
                    .factory(c -> new InstanceIdStandIn(c.get(Context.class)))
                    .build());
        }
    }

    private final SharedPreferences prefs;
    private final List<NewTokenListener> listeners = new CopyOnWriteArrayList<>();

    InstanceIdStandIn(Context context) {
        prefs = context.getSharedPreferences("instance_id_stand_in", Context.MODE_PRIVATE);
    }

    @Override
    public String getId() {
        return stored("id");
    }

    @Override
    public synchronized String getToken() {
        String token = prefs.getString("token", null);
        if (token != null) return token;
        token = getId() + ":" + UUID.randomUUID().toString().replace("-", "");
        prefs.edit().putString("token", token).commit();
        for (NewTokenListener listener : listeners) listener.onNewToken(token);
        return token;
    }

    @Override
    public Task<String> getTokenTask() {
        return Tasks.forResult(getToken());
    }

    @Override
    public synchronized void deleteToken(String senderId, String scope) {
        prefs.edit().remove("token").commit();
    }

    @Override
    public void addNewTokenListener(NewTokenListener listener) {
        listeners.add(listener);
    }

    private synchronized String stored(String key) {
        String value = prefs.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            prefs.edit().putString(key, value).commit();
        }
        return value;
    }
}
