/*
 * Callback interface that hands a list of CharMail records to an implementer.
 */
package com.brivato.listeners;

import com.brivato.obj.CharMail;

import java.util.List;

public interface CharMailUpdateListener {
    void updateMail(List<CharMail> list);
}
