package com.hyphenate.chat;

/** Stand-in for the Hyphenate IM SDK's message body; the stand-in sends text bodies only. */
public abstract class EMMessageBody {
}
