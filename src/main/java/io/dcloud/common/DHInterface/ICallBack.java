/*
 * One-method callback that takes a code and a value and returns an answer.
 */
package io.dcloud.common.DHInterface;

/**
 * A callback that the host runtime hands in, answered with a code and a value.
 */
public interface ICallBack {
    Object onCallBack(int code, Object data);
}
