package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Hyphenate IM SDK's contact manager. */
public class EMContactManager {
    /**
     * The app keeps friends on its own server and adds no IM contacts, so the IM contact list is
     * empty; without a logged-in user the cloud refuses, as the real one does.
     */
    public List<String> getAllContactsFromServer() throws HyphenateException {
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new HyphenateException("not logged in");
        }
        return new ArrayList<>();
    }
}
