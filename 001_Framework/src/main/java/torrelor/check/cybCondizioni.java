/*
 * Builds installment schedules. getImportiRate splits an amount into per-installment values, and
 * getRate turns one of those values into a row with due and payment dates, indexed by installment
 * number. checkScostamento adds the difference between the table rows and the total back onto the
 * first row.
 */
package torrelor.check;

import torrelor.string.cybStr;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.table.DefaultTableModel;

public class cybCondizioni {

	/**
	 * Types 1 to 3 write rate[0] or rate[nrate-1], so nrate must be at least 1; an unknown
	 * tiporate leaves every entry 0. For importo 1220, imposta 220 and two installments, type 1
	 * gives 720 and 500, type 2 gives 500 and 720, and type 3 gives 1000 and 220.
	 */
	public static float[] getImportiRate(float importo, float imposta, int nrate, int tiporate) 
	{
		//Genero l'array delle rate
		float[] rate = new float[nrate];

		switch(tiporate)
		{
			//Rate a importo uguale
			case 0:
				for(int i=0; i<nrate; i++) {
					rate[i] = importo/nrate;
				}			
			break;
				
			//Prima rata più imposta
			case 1:
				importo = (importo-imposta)/nrate;
				rate[0] = importo+imposta;
				for(int i=1; i<nrate; i++) {
					rate[i] = importo;
				}
			break;
		
			//Ultima rata più imposta
			case 2:
				importo = (importo-imposta)/nrate;
				for(int i=0; i<nrate-1; i++) {
					rate[i] = importo;
				}
				rate[nrate-1] = importo+imposta;		
			break;

			//Ultima rata pari all'imposta
			case 3:
				importo = importo-imposta;	
				for(int i=0; i<nrate-1; i++) {
					rate[i] = importo/(nrate-1);
				}
				rate[nrate-1] = imposta;	
			break;
			
 
		}		

		return rate;
	}

	public static void checkScostamento(DefaultTableModel lst, float importo) 
	{		
		// Needs at least one row. Float division can leave a gap: three rows of 33.33 against 100
		// leave 0.01, which turns the first row into 33.34.
		float primarata = Float.valueOf(cybStr.evalNum(lst.getValueAt(0, 4).toString()));
		float scostamento = 0;
		float totale = 0;

		//Calcolo il totale
		for(int i=0; i<lst.getRowCount(); i++) {
			totale += Float.valueOf(cybStr.evalNum(lst.getValueAt(i, 4).toString()));
		}			

		//Calcolo lo scostamento
		scostamento = importo-totale;	
		// The adjusted value always starts from column 4. It is written to column 4 when row 0's
		// column 7 is empty, and to column 5 otherwise.
		if(lst.getValueAt(0,7).equals("")) {
			lst.setValueAt(cybStr.formatNum(String.valueOf(primarata+scostamento)), 0, 4);	
		} else {
			lst.setValueAt(cybStr.formatNum(String.valueOf(primarata+scostamento)), 0, 5);	
		}
	}

	/**
	 * data must be "dd/MM/yyyy". numeroRata comes in zero-based and becomes the 1-based installment
	 * number, also indexing rate. Row: number, type, due date, payment date, amount.
	 */
	public static String[] getRate(float[] rate, String tipopagam, String data, int giorni, int fisso, int escluso1, int escluso2, int spostato1, int spostato2, int scadpag, int numeroRata) 
	{	
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");	
		numeroRata++;
		Calendar datafatt = new GregorianCalendar();
		Calendar datascad = new GregorianCalendar();		
		Calendar datapagam = new GregorianCalendar();
		String[] row = new String[5];
		int giorno = Integer.valueOf(data.substring(0,2));
		int mese = Integer.valueOf(data.substring(3,5));
		int anno = Integer.valueOf(data.substring(6,10));
		
		//Scadenza pagamento a 360 GFM
		if(scadpag==0)
		{	
			//Mesi convertiti in giorni (mesi da 30 giorni)
			mese = (mese-1)*30;
			// The 360-day reckoning counts every month as 30 days. For 15 March and 60 days, mese
			// becomes 60 and tot 135, so mesescad is 4 (May) and the else branch sets day 15.
			int tot = mese + giorni + giorno;			
			int mesescad = 0;
			int giornoscad = 0;
			datascad.set(Calendar.YEAR, anno);			
			while(tot>360) {
				tot -= 360;
				datascad.set(Calendar.YEAR, anno+1);	
			}			
			mesescad = (tot-1)/30;
			datascad.set(Calendar.MONTH, mesescad);	
				// Still in the invoice month: the day is the offset of tot inside that month.
				if((tot % 30 != 0) && (mesescad==mese/30)){					
					giornoscad = tot - mesescad*30;					
					datascad.set(Calendar.DATE, giornoscad);	
				} else {
					giornoscad = tot % 30;		
					// A multiple of 30 means month end: for 30 January plus 30 days, tot is 60 and
					// mesescad 1, giving the last day of February. Day 1 is set first, so a
					// leftover day from the current date cannot push the month forward before
					// getActualMaximum reads it.
					if (giornoscad == 0) {
						datascad.set(Calendar.DATE, 1);
						datascad.set(Calendar.DATE, datascad.getActualMaximum(Calendar.DAY_OF_MONTH));
					} else {
						datascad.set(Calendar.DATE, giornoscad);
					}					
				}	
						
			//Imposto la data e il mese per il pagamento
			datapagam.setTime(datascad.getTime());	
			// Payment starts at the end of the due month. A smaller fisso moves it to that day of
			// the next month, or to January of anno+1 from December. A larger fisso is set in the
			// same month, and the lenient calendar rolls any overflow into the next month; an
			// equal one changes nothing.
			datapagam.set(Calendar.DATE, datapagam.getActualMaximum(Calendar.DATE));	
			
			//Se c'è un giorno fisso di pagamento
			if((fisso!=0) & ((fisso)<(datapagam.get(Calendar.DATE)))) {

				//Se siamo al mese 12
				if(datapagam.get(Calendar.MONTH)==11) {
					datapagam.set(Calendar.YEAR, anno+1);
					datapagam.set(Calendar.MONTH, 0);
					datapagam.set(Calendar.DATE, fisso);
				} else {
					datapagam.set(Calendar.MONTH, datapagam.get(Calendar.MONTH)+1);
					datapagam.set(Calendar.DATE, fisso);
				}	
				
			} else if((fisso!=0) & ((fisso)>(datapagam.get(Calendar.DATE)))) {	
				datapagam.set(Calendar.DATE, fisso);		
			} 
								
			//Controllo se il mese è da escludere, per lo spostamento del giorno di pagamento
			if(escluso1==(datapagam.get(Calendar.MONTH)+1)) {

				if(escluso1==12) {
					datapagam.set(Calendar.YEAR, anno+1);
					datapagam.set(Calendar.MONTH, 0);
					datapagam.set(Calendar.DATE, spostato1);
				} else {
					datapagam.set(Calendar.MONTH, datapagam.get(Calendar.MONTH)+1);
					datapagam.set(Calendar.DATE, spostato1);
				}										
			}
		
			if(escluso2==(datapagam.get(Calendar.MONTH)+1)) {
				if(escluso2==12) {
					datapagam.set(Calendar.YEAR, anno+1);
					datapagam.set(Calendar.MONTH, 0);
					datapagam.set(Calendar.DATE, spostato2);
				} else {
					datapagam.set(Calendar.MONTH, datapagam.get(Calendar.MONTH)+1);
					datapagam.set(Calendar.DATE, spostato2);
				}										
			}				
		
			row[0] = String.valueOf(numeroRata);
			row[1] = tipopagam;
			row[2] = String.valueOf(sdf.format(datascad.getTime())); 
			row[3] = String.valueOf(sdf.format(datapagam.getTime())); 
			row[4] = cybStr.formatNum(String.valueOf(rate[numeroRata-1]));
			return row;		
			 
		} else {
		
			//Se la scadenza è normale		
			datafatt.set(Calendar.YEAR, anno);	
			datafatt.set(Calendar.MONTH, mese-1);		
			datafatt.set(Calendar.DATE, giorno);				
			datafatt.add(Calendar.DATE, giorni);	
			
						
			// The assignment shares one object between datascad and datafatt, while datapagam is a
			// copy. For 15 March plus 30 days the due date is 14 April, and fisso 10 then gives 10
			// May.
			datascad = datafatt;
			datapagam.setTime(datafatt.getTime());
						
			if(fisso!=0) {	
				if(datascad.get(Calendar.DATE)<fisso) {
					datapagam.set(Calendar.DATE, fisso);
				} else {
					datapagam.set(Calendar.MONTH, datapagam.get(Calendar.MONTH)+1);	
					datapagam.set(Calendar.DATE, fisso);							
				}						
			}
						
			if(escluso1==(datapagam.get(Calendar.MONTH)+1)) {					
				// MONTH is 0-based, so setting the 1-based escluso1 lands on the following month;
				// the lenient calendar rolls 12 into January of the next year.
				datapagam.set(Calendar.MONTH, escluso1);						
				datapagam.set(Calendar.DATE, spostato1);				
			}
		
			if(escluso2==(datapagam.get(Calendar.MONTH)+1)) {						 				
				datapagam.set(Calendar.MONTH, escluso2);						
				datapagam.set(Calendar.DATE, spostato2);				
			}
				
			row[0] = String.valueOf(numeroRata);
			row[1] = tipopagam;
			row[2] = String.valueOf(sdf.format(datascad.getTime())); 
			row[3] = String.valueOf(sdf.format(datapagam.getTime())); 
			row[4] = cybStr.formatNum(String.valueOf(rate[numeroRata-1]));				
			return row;
		}			
	}

}
