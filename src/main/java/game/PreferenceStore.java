/*
 * Keeps a small key-value map in memory and persists it as one record in a named record store. The
 * constructor fills the map through load, put and get work only on the parallel keys and values
 * vectors, and nothing reaches storage until save rewrites the record. The record is a sequence of
 * key, type tag and value written with DataOutputStream and ended by the key "eof"; String,
 * Integer and Long values are written. urlEncode is a separate static helper for building query
 * strings.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class PreferenceStore
{
  private String storeName;
  /**
   * Index i of keys matches index i of values; put keeps both the same length.
   */
  private Vector keys;
  private Vector values;

  public static String urlEncode(String phrase, String encoding)
  {
    if (phrase == null)
    {
      throw new IllegalArgumentException("String must not be null");
    }
    // Falls back to UTF-8; an encoding the platform doesn't support falls back again to the
    // default charset at the getBytes call.
    if (encoding == null)
    {
   	encoding = "UTF-8";;
    }
    ByteArrayInputStream bais = null;
    try
    {
      bais = new ByteArrayInputStream(phrase.getBytes(encoding));
    }
    catch (UnsupportedEncodingException uee)
    {
      bais = new ByteArrayInputStream(phrase.getBytes());
    }
    StringBuffer buf = new StringBuffer();
    int b = bais.read();
    while (b >=0 )
    {
      // Letters, digits and . - * _ pass through unchanged, so "a b/" becomes "a%20b%2F".
      if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || b == '.' || b == '-' || b == '*' || b == '_')
      {
        // case character can be taken as it is without any encoding
        buf.append((char) b);
      }
      else if (b == ' ')
      {
        // case for spaces  
        buf.append("%20");
      }
      else if (b < 0x80)
      {
        // if its a one byte character
        buf.append(percentEncodeByte(b));
      }
      else if (b < 0xE0)
      {
        // if its a two-byte long character
        buf.append(percentEncodeByte(b));
        // Lead bytes below 0xE0 are treated as two-byte sequences, below 0xF0 as three-byte;
        // from 0xF0 as four-byte.
        buf.append(percentEncodeByte(bais.read()));
      }
      else if (b < 0xF0)
      {
        // if its a three-byte long character
        buf.append(percentEncodeByte(b));
        // In UTF-8 the euro sign is E2 82 AC, which comes out as %E2%82%AC.
        buf.append(percentEncodeByte(bais.read()));
        buf.append(percentEncodeByte(bais.read()));
      }
      else
      {
        // a four-byte character
        buf.append(percentEncodeByte(b));
        buf.append(percentEncodeByte(bais.read()));
        buf.append(percentEncodeByte(bais.read()));
        buf.append(percentEncodeByte(bais.read()));
      }
      b = bais.read();
    }

    return buf.toString();
  }
  private static String percentEncodeByte(int b)
  {
    // Pads to two hex digits, so 10 gives %0A and 200 gives %C8.
    return new StringBuffer().append(b < 0x10 ? "%0" : "%").append(Integer.toHexString(b).toUpperCase()).toString();
  }
  /**
   * Hidden so every instance is bound to a store name.
   */
  private PreferenceStore() {
    }
  
  public PreferenceStore(String storeName) {
 	this.storeName=storeName;
 	keys = new Vector(5);
    values = new Vector(5);
    // Loading here means a new instance already holds what was last saved.
    load();
    }
  public void save()
  {
    RecordStore rs = null;
    ByteArrayOutputStream baos = new ByteArrayOutputStream(2048);
    DataOutputStream dos = new DataOutputStream(baos);
    try
    {
      // Writes from the last entry down, while load appends in read order, so each save-and-load
      // cycle reverses the order; lookups by key don't depend on it.
      for (int i = keys.size() - 1; i >= 0; i--)
      {
        String k = keys.elementAt(i).toString();
        Object o = values.elementAt(i);

        dos.writeUTF(k);
        if (o instanceof String)
        {
          dos.writeUTF("string");
          dos.writeUTF(o.toString());
        }
        else if (o instanceof Integer)
        {
          dos.writeUTF("integer");
          dos.writeInt(((Integer) o).intValue());
        }
        else if (o instanceof Long)
        {
          dos.writeUTF("long");
          dos.writeLong(((Long) o).longValue());
        }
      }

      dos.writeUTF("eof");
      // Opening with true creates the store if it doesn't exist yet.
      rs = RecordStore.openRecordStore(storeName, true);

      byte[] data = baos.toByteArray();
      // The first save adds the record; later saves overwrite the first record the enumeration
      // returns instead of adding another.
      if (rs.getNumRecords() == 0)
      {
        rs.addRecord(data, 0, data.length);
      }
      else
      {
        int recId = rs.enumerateRecords(null, null, false).nextRecordId();
        rs.setRecord(recId, data, 0, data.length);
      }
    }
    catch (IOException e)
    {
    }
    catch (RecordStoreException e)
    {
    }
    finally
    {
      // Closing runs whatever happened above; any write or storage error before it is dropped
      // silently.
      try
      {
        if (rs != null) rs.closeRecordStore();
      }
      catch (RecordStoreException ignored)
      {
      }
    }
  }
  public void putInt(String key, int value)
  {
    put(key, new Integer(value));
  }
  public void putLong(String key, long value)
  {
    put(key, new Long(value));
  }
  public int getInt(String key)
  {
    Integer i = (Integer) get(key);
    // Integer.MIN_VALUE marks a missing key, so a stored MIN_VALUE can't be told apart from
    // absence; a key holding anything but an Integer makes the cast throw ClassCastException.
    return i != null ? i.intValue() : Integer.MIN_VALUE;
  }
  public long getLong(String key)
  {
    Long l = (Long) get(key);
    // Same rule, with Long.MIN_VALUE as the marker.
    return l != null ? l.longValue() : Long.MIN_VALUE;
  }
  public int size()
  {
    return keys.size();
  }
  void load()
  {
    RecordStore rs = null;
    try
    {
     rs = RecordStore.openRecordStore(storeName, true);
      // Only a store with exactly one record is read; with none, as right after creation, the map
      // stays empty.
      if (rs.getNumRecords() == 1)
      {
        RecordEnumeration re = rs.enumerateRecords(null, null, false);
        byte[] data = rs.getRecord(re.nextRecordId());

        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
        while (true)
        {
          String key = dis.readUTF();
          // A key named eof ends reading, so eof can't be used as a real key.
          if (key.equals("eof"))
          {
            break;
          }
          else
          {
            String type = dis.readUTF();
            if (type.equals("string"))
            {
              keys.addElement(key);
              values.addElement(dis.readUTF());
            }
            else if (type.equals("integer"))
            {
              keys.addElement(key);
              values.addElement(new Integer(dis.readInt()));
            }
            else if (type.equals("long"))
            {
              keys.addElement(key);
              values.addElement(new Long(dis.readLong()));
            }
          }
        }
      }
    }
    catch (IOException e)
    {
    }
    catch (RecordStoreException ignored)
    {
    }
    finally
    {
      try
      {
        if (rs != null)
          rs.closeRecordStore();
      }
      catch (RecordStoreException ignored)
      {
      }
    }
  }
  public void put(String key, Object value)
  {
    int idx = keys.indexOf(key);
    if (idx != -1)
    {
      // Replacing in place keeps the key's position and prevents duplicate keys.
      values.setElementAt(value, idx);
    }
    else
    {
      keys.addElement(key);
      values.addElement(value);
    }
  }
  public Object get(String key)
  {
    int idx = keys.indexOf(key);
    // Returns null for a missing key.
    return idx != -1 ? values.elementAt(idx) : null;
  }
}
