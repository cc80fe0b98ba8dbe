/*
 * Holds the logged-in user's numeric IDs, user and company types, session ID and session date.
 * Auth fills all six fields through the setters. The constructor, Free and LogOut reset the IDs to
 * 0 and the types to null.
 */
package Framework;

import java.util.Calendar;

public class Utente {
	
	// Interfaccia di memorizzazione dati dell'utente autenticato nel sistema
	protected String tipoAzienda;
	protected String tipoUtente;
	protected int idUtente;
	protected int idAzienda;
	protected String idSessione;
	protected String dataSessione;
	
	
	public Utente(){	// Costruttore senza utente
		Free();
	}
	

	public void LogOut(){
		Free();
	}

	/**
	 * The session ID and session date are not reset here, so after LogOut their getters still
	 * return the last values set.
	 */
	public void Free(){
		this.idAzienda=0;
		this.idUtente=0;
		this.tipoAzienda=null;
		this.tipoUtente=null;
	}

	
	public void Auth(int iU,int iA, String tU, String tA, String iS, String dS){	// setta le informazioni -->l'autenticazione deve avvenire nella maschera di login
		this.setIdUtente(iU);
		this.setIdAzienda(iA);
		this.setTipoUtente(tU);
		this.setTipoAzienda(tA);
		this.setIdSessione(iS);
		this.setDataSessione(dS);
	}

	public void setIdUtente(int iU){
		this.idUtente=iU;
	}
	public int getIdUtente(){
		return this.idUtente;
	}

	
	public void setIdAzienda(int iA){
		this.idAzienda=iA;
	}
	public int getIdAzienda(){
		return this.idAzienda;
	}
	
	public void setTipoUtente(String tU){
		this.tipoUtente=tU;
	}
	public String getTipoUtente(){
		return this.tipoUtente;
	}
	
	public void setTipoAzienda(String tA){
		this.tipoAzienda=tA;
	}
	public String getTipoAzienda(){
		return this.tipoAzienda;
	}
	
	public void setIdSessione(String iS){
		this.idSessione=iS;
	}
	public String getIdSessione(){
		return this.idSessione;
	}
	
	public void setDataSessione(String dS){
		this.dataSessione=dS;
	}
	public String getDataSessione(){
		return this.dataSessione;
	}
	
	/**
	 * Reads dataSessione as characters 0-1 for the day, 3-4 for the month and 6-9 for the year,
	 * with any separators between them. One is subtracted from the month because Calendar months
	 * start at zero. The time fields keep the current time from getInstance. A null or shorter
	 * string, or non-digits in those positions, throws.
	 */
	public Calendar getData2Calendar(){		// restituisce dataSessione come oggetto Calendar
		Calendar data;
		data=Calendar.getInstance();
		data.set(Calendar.YEAR,Integer.valueOf(this.dataSessione.substring(6,10)).intValue());
		data.set(Calendar.MONTH,Integer.valueOf(this.dataSessione.substring(3,5)).intValue()-1);
		data.set(Calendar.DAY_OF_MONTH,Integer.valueOf(this.dataSessione.substring(0,2)).intValue());
		return data;
	}
	
}//------------- FINE classe Utente
