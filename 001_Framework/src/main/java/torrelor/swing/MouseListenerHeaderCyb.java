/*
 * Reacts only to mouse release on the header of a cybTable. When the pointer lies over one of the
 * listed check columns, the header value flips between "true" and "false" and every row of that
 * column gets the new value; the table is then revalidated and repainted.
 */
package torrelor.swing;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

// Toggles all values of a check column when its header is clicked
class MouseListenerHeaderCyb implements MouseListener {
	public cybTable c;
	public int[] colonne;
	public MouseListenerHeaderCyb(cybTable table, int[] column){
		c = table;
		colonne = column;
	}
	@Override
	public void mouseClicked(MouseEvent e) {
	}
	@Override
	public void mouseEntered(MouseEvent e) {
	}
	@Override
	public void mouseExited(MouseEvent e) {
	}
	@Override
	public void mousePressed(MouseEvent e) {
	}
	@Override
	public void mouseReleased(MouseEvent e) {
		// A disabled table ignores the click.
		if(c.isEnabled() == false)
			return;
		Point p = e.getPoint();
		int j = 0;
		TableColumnModel columnModel = c.getColumnModel();
		while(j < colonne.length){
			// getColumnIndexAtX gives a view index and is compared directly with the configured
			// indexes, so those are view positions; -1 means the point lies outside every column.
			int index = columnModel.getColumnIndexAtX(p.x);
			if(index != -1){
				if(index == colonne[j]){
					TableColumn col = c.getColumnModel().getColumn(colonne[j]);
					// Any header value other than "true" counts as unset, so the first click on it
					// sets the column to "true".
					if(col.getHeaderValue().equals("true")){
						col.setHeaderValue("false");
						int i = 0;
						// A failing setValueAt silently ends the loop for that column, leaving
						// later rows as they were.
						try{
							while(i < c.getRowCount()){
								c.setValueAt("false", i, colonne[j]);
								i++;
							}
						}catch(Exception elevar){
						}
					}else{
						col.setHeaderValue("true");
						int i = 0;
						try{
							while(i < c.getRowCount()){
								c.setValueAt("true", i, colonne[j]);
								i++;
							}
						}catch(Exception elevar){
						}
					}
				}
			}
			j++;
		}
		c.revalidate();
		c.repaint();
	}
}
