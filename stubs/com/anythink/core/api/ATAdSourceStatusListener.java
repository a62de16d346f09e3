// Stand-in for the TopOn (AnyThink) ad SDK's ad-source status listener; the stand-in never calls it.
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
}
