/*
 * Keeps an int and a boolean in the first record of a named record store; Game uses the boolean to
 * remember that the user agreement was accepted. The constructor reads both once, and save writes
 * them back.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class ScoreStore {
    public int score = 100;
    public boolean accepted = false;
    public String storeName;

    public ScoreStore(String aStoreName)
    {
        // Any store or read failure leaves the defaults, score 100 and accepted false.
        try
        {
            this.storeName = aStoreName;
            RecordStore rs = null;
            rs = RecordStore.openRecordStore(this.storeName, true);
            int numRecs = rs.getNumRecords();
            if(numRecs > 0)
            {
                byte b[] = rs.getRecord(1);
                ByteArrayInputStream bais=new ByteArrayInputStream(b);
                DataInputStream dis=new DataInputStream(bais);
                // Read order must match save: the int first, then the boolean.
                score = dis.readInt();
                accepted = dis.readBoolean();
            }
            rs.closeRecordStore();
        }
        catch(RecordStoreException rse){
        }
        catch(IOException ioe){
        }
    }

    public void save()
    {
        try
        {
            ByteArrayOutputStream baos=new ByteArrayOutputStream();
            DataOutputStream dos=new DataOutputStream(baos);
            dos.writeInt(score);
            dos.writeBoolean(accepted);
            dos.close();
            byte b[] = baos.toByteArray();
            RecordStore rs = null;
            rs = RecordStore.openRecordStore(this.storeName, true);
            int numRecs = rs.getNumRecords();
            // On an empty store addRecord creates the record with id 1, the id that the
            // constructor and later saves use.
            if(numRecs == 0)
                rs.addRecord(b,0,b.length);
            else
                rs.setRecord(1,b,0,b.length);
            rs.closeRecordStore();
        }
        catch(RecordStoreException rse){
        }
        catch(IOException ioe){
        }
    }
}
