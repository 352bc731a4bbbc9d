/*
 * Wraps an OkHttp Cookie so it can go through Java serialization, which the Cookie type does not
 * support. The field is transient, and writeObject and readObject write and read its parts one by
 * one in a fixed order. After reading, the rebuilt cookie is kept in a separate field, and
 * getCookies returns it in place of the original.
 */
package com.weltavel.towncashierdesk.okgo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {

    /**
     * After deserialization this final field stays null, because readObject cannot set it.
     */
    private transient  final Cookie cookies;
    private transient  Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies)
    {
        this.cookies = cookies;
    }

    /**
     * Returns the cookie rebuilt by readObject when there is one, or else the one passed to the
     * constructor.
     */
    public Cookie getCookies()
    {
        Cookie Cookie = cookies;
        if (clientCookies != null)
        {
            Cookie = clientCookies;
        }
        return Cookie;
    }

    /**
     * 自定义序列化
     * @param out
     * @throws IOException
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    /**
     * 自定义反序列化
     * @param in
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // Values must be read in exactly the order writeObject wrote them: name, value, expiry,
        // domain, path, then the four flags.
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name).value(value).expiresAt(expiresAt);
        // A host-only cookie has to be rebuilt with hostOnlyDomain, or it would also match
        // subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }

}
