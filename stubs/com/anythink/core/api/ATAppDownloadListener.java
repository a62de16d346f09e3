// Stand-in for the TopOn (AnyThink) ad SDK's app-download listener; the stand-in never calls it.
package com.anythink.core.api;

public interface ATAppDownloadListener {
}
