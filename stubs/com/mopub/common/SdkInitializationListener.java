// Stand-in for the MoPub ads SDK, which no registry here serves: only what this app calls.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
