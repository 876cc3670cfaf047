/*
 * Calls Pangle.getInstance once per process from Application.onCreate, with the Application as
 * context; Android calls this before it creates any activity.
 */
package com.elvevik.animalbuilding.android.ohayoa;

import android.app.Application;

/**
 * Starts Pangle before the first activity is created, so that its lifecycle callbacks see every
 * activity resume and make its loader.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Pangle.getInstance(this);
    }
}
