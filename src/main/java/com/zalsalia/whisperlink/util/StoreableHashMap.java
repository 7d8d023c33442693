package com.zalsalia.whisperlink.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A HashMap subclass that is Serializable and Persistent.
 *
 * @param <K> key type
 * @param <V> value type
 */
public class StoreableHashMap<K, V> extends HashMap<K, V> {
    public File file;
    public boolean isDirty;

    /**
     * Constructs a set based on a file
     *
     * @param file The file for this map
     * @throws IOException if an I/O error occurs
     */
    @SuppressWarnings("unchecked")
    public StoreableHashMap(File file) throws IOException {
        super();
        isDirty = false;
        this.file = file;
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new BufferedInputStream(
                    new FileInputStream(file)));
            // The file layout is an int entry count followed by key and value objects taken in
            // turn; save writes the same layout.
            int size = in.readInt();
            for (int i = 0; i < size; i ++) {
                K key = (K)in.readObject();
                V value = (V)in.readObject();
                // super.put is used so loading from the file does not mark the map dirty.
                super.put(key, value);
            }
        } catch (FileNotFoundException e) {
            // Do nothing.
        } catch (Exception e) {
            throw new IOException("Unable to read existing file.", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public V put(K key, V value) {
        V oldValue = super.put(key, value);

        isDirty = true;
        return oldValue;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V remove(Object key) {
        V value = (V)super.remove(key);

        // A key mapped to null, or a missing key, leaves the map clean, so removing a null value
        // is not saved.
        if (value != null) {
            isDirty = true;
        }

        return value;
    }

    /**
     * Write the all of the entries in this map to the file
     *
     * @throws IOException if an I/O error occurs
     */
    public void save() throws IOException {
        // Nothing is written unless put or remove changed the map since the last load or save.
        if (isDirty) {
            ObjectOutputStream out = null;
            try {
                out = new ObjectOutputStream(new BufferedOutputStream(
                        new FileOutputStream(file)));
                // FileOutputStream truncates the file here, so a failure partway through leaves a
                // partial file, and isDirty stays true.
                out.writeInt(size());
                for (Map.Entry<K, V> entry : entrySet()) {
                    out.writeObject(entry.getKey());
                    out.writeObject(entry.getValue());
                }
                out.flush();
                isDirty = false;
            } catch (Exception e) {
                throw new IOException("Failed to save file.", e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
