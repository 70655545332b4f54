/*
 * Contract for an MVP view, which receives its presenter through setPresenter.
 */
package com.dorvolio.app.improve.base;

/**
 * MVP 的 view，由 presenter 交给它自己
 */
public interface BaseView<P extends BasePresenter> {
    void setPresenter(P presenter);
}
