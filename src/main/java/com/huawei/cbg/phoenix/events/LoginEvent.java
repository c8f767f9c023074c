package com.huawei.cbg.phoenix.events;

import com.huawei.cbg.phoenix.eventbus.PhxBusBaseEvent;
import com.huawei.cbg.phoenix.modules.IPhxAccount;

/**
 * Sent on the event bus when a user has signed in; carries the user.
 */
public class LoginEvent extends PhxBusBaseEvent<IPhxAccount.PxUser> {
    public LoginEvent(IPhxAccount.PxUser user) {
        super(user);
    }
}
