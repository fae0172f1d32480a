/*
 * A single entry point: a manager type, an action number and free-form arguments in, any object
 * out.
 */
package io.dcloud.common.DHInterface;

/**
 * A manager of the host runtime. processEvent asks it for a service; the host implements it.
 */
public interface IMgr {
    enum MgrType {
        FeatureMgr
    }

    Object processEvent(MgrType type, int action, Object args);
}
