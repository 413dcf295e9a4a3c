/*
 * Application class whose startup just runs its wrapper base class's onCreate.
 */
package com.nortator.magicstorm;

import com.unicom.shield.UnicomApplicationWrapper;

public class MyApplication extends UnicomApplicationWrapper {

	@Override
    public void onCreate() {
        super.onCreate();
    }
}
