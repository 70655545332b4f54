package com.dorvolio.app.improve.base;

/**
 * MVP 的 presenter
 */
public interface BasePresenter {
}
