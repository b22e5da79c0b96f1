// Stand-in for the MoPub ads SDK, which no registry here serves: only what this app calls.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
