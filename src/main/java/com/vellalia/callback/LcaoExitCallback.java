/*
 * Marker type with no methods, passed to the SDK exit hook.
 */
package com.vellalia.callback;

public interface LcaoExitCallback {
}
