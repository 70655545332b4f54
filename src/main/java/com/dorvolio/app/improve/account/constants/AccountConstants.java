/*
 * Shared keys and fixed values for the account module's stored state.
 */
package com.dorvolio.app.improve.account.constants;

/**
 * 账号模块的常量
 */
public interface AccountConstants {
    /** 持有账户的KEY */
    String HOLD_ACCOUNT = "hold_account";
    String RESET_PWD_URL = "https://www.bravevel.net/home/reset-pwd";
}
