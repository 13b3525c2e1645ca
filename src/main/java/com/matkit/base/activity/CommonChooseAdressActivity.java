package com.matkit.base.activity;

/** Edits the customer's address, opened from the account with from = "MY_ACCOUNT". */
public class CommonChooseAdressActivity extends CommonCheckoutActivity {
}
