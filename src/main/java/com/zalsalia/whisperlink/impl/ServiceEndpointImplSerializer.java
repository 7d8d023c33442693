/*
 * Converts ServiceEndpointImpl objects to and from a flat JSON object, with one member per codec
 * in ENDPOINT_CODECS. deserialize reads member names in any order and passes each to the codec
 * registered under that name, which reads the value and calls the matching Builder setter.
 * serialize asks every codec to write its member from the endpoint's getters. A codec's getName is
 * both its map key and its JSON member name, so encode and decode agree on it. Only uuid, sid,
 * accessLevel, security, flags, version and the appData extended-info entry are written;
 * serviceName and other extended-info entries are not carried across.
 */
package com.zalsalia.whisperlink.impl;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;

import com.zalsalia.whisperlink.thrift.impl.EndpointSerializer;
import com.zalsalia.whisperplay.ServiceEndpoint;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializes/deserializes ServiceEndpointImpl objects to and from JSON.  Only ServiceEndpointImpl
 * objects can be serialized.
 */
public class ServiceEndpointImplSerializer implements EndpointSerializer {

    /**
     * ServiceEndpointImpl doesn't have a generic way of getting/setting values, so each of those
     * fields has its own non-generic codec as shown.
     */
    public interface JsonCodec {
        void decode(JsonReader reader, ServiceEndpointImpl.Builder endpoint) throws IOException;
        void encode(ServiceEndpointImpl endpoint, JsonWriter writer) throws IOException;
        String getName();
    }

    /**
     * Filled once in the static initializer and wrapped as unmodifiable; deserialize looks codecs
     * up in it and serialize iterates over it.
     */
    public static final Map<String, JsonCodec> ENDPOINT_CODECS;

    public static class AccessLevelCodec implements JsonCodec {
        /**
         * Codec constructors are private, so instances are only made inside this serializer, for
         * the codec map.
         */
        private AccessLevelCodec() {}

        @Override
        public void decode(JsonReader reader, ServiceEndpointImpl.Builder endpoint) throws IOException {
            endpoint.accessLevel(reader.nextInt());
        }

        @Override
        public void encode(ServiceEndpointImpl endpoint, JsonWriter writer) throws IOException {
            writer.name(getName()).value(endpoint.getAccessLevel());
        }

        @Override
        public String getName() {
            return "accessLevel";
        }
    }

    public static class AppDataCodec implements JsonCodec {
        private AppDataCodec() {}

        @Override
        public void decode(JsonReader reader, ServiceEndpointImpl.Builder endpoint) throws IOException {
            // The JSON member is named appdata, but the extended-info key is appData; a JSON null
            // is stored as a null value.
            endpoint.extendedInfo("appData", getNullableString(reader));
        }

        @Override
        public void encode(ServiceEndpointImpl endpoint, JsonWriter writer) throws IOException {
            // A null appData value is written as JSON null, which getNullableString accepts when
            // reading it back.
            writer.name(getName()).value(endpoint.getExtendedInfo().getValue("appData"));
        }

        @Override
        public String getName() {
            return "appdata";
        }
    }

    public static class FlagsCodec implements JsonCodec {
        private FlagsCodec() {}

        @Override
        public void decode(JsonReader reader, ServiceEndpointImpl.Builder endpoint) throws IOException {
            endpoint.flags(reader.nextInt());
        }

        @Override
        public void encode(ServiceEndpointImpl endpoint, JsonWriter writer) throws IOException {
            writer.name(getName()).value(endpoint.getFlags());
        }

        @Override
        public String getName() {
            return "flags";
        }
    }

    public static class SecurityCodec implements JsonCodec {
        private SecurityCodec() {}

        @Override
        public void decode(JsonReader reader, ServiceEndpointImpl.Builder endpoint) throws IOException {
            endpoint.security(reader.nextInt());
        }

        @Override
        public void encode(ServiceEndpointImpl endpoint, JsonWriter writer) throws IOException {
            writer.name(getName()).value(endpoint.getSecurity());
        }

        @Override
        public String getName() {
            return "security";
        }
    }

    public static class ServiceIdCodec implements JsonCodec {
        private ServiceIdCodec() {}

        @Override
        public void decode(JsonReader reader, ServiceEndpointImpl.Builder endpoint) throws IOException {
            endpoint.serviceId(reader.nextString());
        }

        @Override
        public void encode(ServiceEndpointImpl endpoint, JsonWriter writer) throws IOException {
            writer.name(getName()).value(endpoint.getServiceId());
        }

        @Override
        public String getName() {
            return "sid";
        }
    }

    public static class UUIDCodec implements JsonCodec {
        private UUIDCodec() {}

        @Override
        public void decode(JsonReader reader, ServiceEndpointImpl.Builder endpoint) throws IOException {
            endpoint.uuid(reader.nextString());
        }

        @Override
        public void encode(ServiceEndpointImpl endpoint, JsonWriter writer) throws IOException {
            writer.name(getName()).value(endpoint.getUuid());
        }

        @Override
        public String getName() {
            return "uuid";
        }
    }

    public static class VersionCodec implements JsonCodec {
        private VersionCodec() {}

        /**
         * Values outside the short range wrap around, e.g. 40000 becomes -25536.
         */
        @Override
        public void decode(JsonReader reader, ServiceEndpointImpl.Builder endpoint) throws IOException {
            // JsonReader has no nextShort(), so read an int and narrow it
            endpoint.version((short) reader.nextInt());
        }

        @Override
        public void encode(ServiceEndpointImpl endpoint, JsonWriter writer) throws IOException {
            writer.name(getName()).value(endpoint.getVersion());
        }

        @Override
        public String getName() {
            return "version";
        }
    }

    /**
     * Codecs are keyed by getName, so if two codecs shared a name the later one would replace the
     * earlier.
     */
    public static Map<String, JsonCodec> createCodecMap(JsonCodec... codecs) {
        Map<String, JsonCodec> map = new HashMap<String, JsonCodec>();
        for (JsonCodec codec : codecs) {
            map.put(codec.getName(), codec);
        }
        return Collections.unmodifiableMap(map);
    }

    /**
     * Consumes a JSON null token and returns null; any other token must be readable by nextString.
     */
    public static String getNullableString(JsonReader reader) throws IOException {
        if (reader.peek().equals(JsonToken.NULL)) {
            reader.nextNull();
            return null;
        }
        return reader.nextString();
    }

    @Override
    public ServiceEndpoint deserialize(String wire) throws IOException {
        // Starts from builder defaults, so members absent from the JSON leave null strings and
        // zero numbers; an empty object {} yields such an endpoint.
        ServiceEndpointImpl.Builder endpoint = new ServiceEndpointImpl.Builder();
        JsonReader reader = new JsonReader(new StringReader(wire));
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // An unknown member name yields no codec and an IOException.
            JsonCodec codec = ENDPOINT_CODECS.get(name);
            if (codec == null) {
                throw new IOException("Unknown endpoint member: " + name);
            }
            // The codec must consume exactly one value, so the next nextName call lines up with
            // the following member.
            codec.decode(reader, endpoint);
        }
        reader.close();
        return endpoint.build();
    }

    @Override
    public String serialize(ServiceEndpoint endpoint) throws IOException {
        StringWriter wire = new StringWriter();
        JsonWriter writer = new JsonWriter(wire);

        // The type is checked before anything is written to the output.
        if (!(endpoint instanceof ServiceEndpointImpl)) {
            throw new IOException("No mechanism to serialize non ServiceEndpointImpl objects");
        }

        ServiceEndpointImpl serviceEndpoint = (ServiceEndpointImpl) endpoint;
        writer.beginObject();
        // Member order follows the HashMap iteration order of ENDPOINT_CODECS, which is not
        // defined; deserialize accepts members in any order.
        for (JsonCodec codec : ENDPOINT_CODECS.values()) {
            codec.encode(serviceEndpoint, writer);
        }
        writer.endObject();
        writer.close();
        return wire.toString();
    }

    static {
        // Adding a serialized field means adding a codec here with a matching Builder setter; its
        // getName becomes the JSON member name.
        ENDPOINT_CODECS = createCodecMap(new UUIDCodec(),
                new ServiceIdCodec(),
                new AccessLevelCodec(),
                new SecurityCodec(),
                new FlagsCodec(),
                new VersionCodec(),
                new AppDataCodec());
    }
}
