package torrelor.string;

import java.io.Serializable;

public class cybMultiString implements Serializable {
    public String ID;
    public String Descr;
    public String Descrizione;

    public cybMultiString(){
        this("","");
    }
    
    public cybMultiString(String id,String desc) {
        this.ID=id;
        this.Descr=desc;
    }

    public cybMultiString(String tmpcod, String  tmpdescr,String tmpdescr0) {
        this.ID=tmpcod;
        this.Descr=tmpdescr ;
        this.Descrizione = tmpdescr0;        
    }

    @Override
    public String toString(){
        // Lists and combo boxes display the description, not the ID.
        return Descr;
    }

    /**
     * Equal only when ID, Descr and Descrizione all match; this object's ID and Descr must be
     * non-null, while Descrizione may be null.
     */
    public boolean equals(cybMultiString conf){
        if  (!this.ID.equals(conf.ID)){
            return false;
        }
        if  (!this.Descr.equals(conf.Descr)){
            return false;
        }
        if  (this.Descrizione == null ? conf.Descrizione != null : !this.Descrizione.equals(conf.Descrizione)){
            return false;
        }
        return true;
    }
}
