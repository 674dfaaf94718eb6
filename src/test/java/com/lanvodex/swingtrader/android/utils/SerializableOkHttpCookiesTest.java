/*
 * Checks that an OkHttp Cookie wrapped in SerializableOkHttpCookies comes back equal after Java
 * serialization to an in-memory byte stream and back. One host-only cookie carries path, expiry,
 * secure and httpOnly flags, and a second, domain cookie must still match a subdomain URL
 * afterwards.
 */
package com.lanvodex.swingtrader.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import okhttp3.Cookie;

public class SerializableOkHttpCookiesTest {

    private static Cookie roundTrip(Cookie cookie) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the object stream before reading flushes its buffered bytes, so toByteArray
        // below holds the whole object.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new SerializableOkHttpCookies(cookie));
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return ((SerializableOkHttpCookies) in.readObject()).getCookies();
        }
    }

    @Test
    public void cookieSurvivesSerializationWithItsFlags() throws Exception {
        Cookie hostOnly = new Cookie.Builder().name("SWTSESSION").value("abc").hostOnlyDomain("localhost")
                .path("/mobile").expiresAt(4102444800000L).secure().httpOnly().build();
        // Cookie.equals compares the flags too, hostOnly included, so a wrapper that dropped any
        // of them fails here.
        assertEquals(hostOnly, roundTrip(hostOnly));

        Cookie domain = new Cookie.Builder().name("pref").value("1").domain("vendor.example").build();
        Cookie back = roundTrip(domain);
        assertEquals(domain, back);
        assertTrue(back.matches(okhttp3.HttpUrl.get("http://www.vendor.example/")));
    }
}
