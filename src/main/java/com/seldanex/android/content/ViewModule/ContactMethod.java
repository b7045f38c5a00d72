package com.seldanex.android.content.ViewModule;

/**
 * A way to contact a member, listed on the old profile screen. That screen only declares its list,
 * so the class carries nothing yet.
 */
public class ContactMethod {
}
