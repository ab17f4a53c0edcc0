/*
 * A spinner that opens a multi-choice dialog instead of a drop-down, over items that all start
 * checked. Checkbox toggles write into the shared selected array. The OK button cancels the
 * dialog, so both OK and back end in onCancel. onCancel rebuilds the spinner's single-row text and
 * passes the checked items to the listener. setItems must run before the first click, because
 * performClick and onCancel read items and selected.
 */
package com.cysanor.framework.core.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class CrMultiChoiceButton<T> extends Spinner implements
        DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener{

	private List<T> items;
	/**
	 * Parallel to items by index; setItems sizes it to items.size(), and the dialog edits it in
	 * place.
	 */
	private boolean[] selected;
	private String defaultText;
	
	private CrMultiChoiceListener listener;
	
	public interface CrMultiChoiceListener<T> {
		void onItemsSelected(List<T> items);
	}

	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		
		// which is the clicked row's index in items.
		selected[which] = isChecked;
	}
	
	public void onCancel(DialogInterface dialog) {
		
	    // refresh text on spinner
	    StringBuffer spinnerBuffer = new StringBuffer();
	    // Set when any item is unchecked; if none is, defaultText is shown instead of a list.
	    boolean flag = false;
	    List<T> chosen = new ArrayList<T>();
	    
	    for (int i = 0; i < items.size(); i++) {
	    	
	    	if(selected[i]){
	    		chosen.add(items.get(i));
	    		spinnerBuffer.append(items.get(i));
	        	spinnerBuffer.append(", ");
	    	} else {
	    		flag = true;
	    	}
	    }
	    
	    String spinnerText = "";
	    
	    // show the chosen items unless all are selected
	    if(flag) {
	    	
	    	spinnerText = spinnerBuffer.toString();
	    	// Drops the trailing ", ". For example, checking A and B of three items builds "A, B,
	    	// " and shows "A, B". With nothing checked the text stays empty.
	    	if (spinnerText.length() > 2)
	        spinnerText = spinnerText.substring(0, spinnerText.length()-2);
	    	
	    } else {
	    	spinnerText = defaultText;
	    }

	    // A one-entry adapter makes the spinner show spinnerText as its only row.
	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(
	            getContext(), android.R.layout.simple_spinner_item,
	            new String[]{spinnerText});
	    setAdapter(adapter);
	    if (listener != null)
	        listener.onItemsSelected(chosen);
	}

	public CrMultiChoiceButton(Context context) {
		super(context);
	}

	public CrMultiChoiceButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CrMultiChoiceButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean performClick() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		CharSequence[] labels = new CharSequence[items.size()];
		for (int i = 0; i < labels.length; i++)
			labels[i] = String.valueOf(items.get(i));
		// Passing selected keeps earlier choices checked when the dialog reopens.
		builder.setMultiChoiceItems(labels, selected, this);
		builder.setPositiveButton(android.R.string.ok,
		        new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		                // Cancelling rather than dismissing routes OK through onCancel.
		                dialog.cancel();
		            }
		        });
		builder.setOnCancelListener(this);  
		builder.show();

		// super.performClick is not called, so the spinner's own drop-down never opens.
		return true;
	}
	
    /**
     * Replaces the items and resets every entry to checked, showing allText, without calling the
     * listener.
     */
    public void setItems(List<T> items, String allText,
    		CrMultiChoiceListener listener) {
    	
        this.items = items;
        this.defaultText = allText;
        this.listener = listener;

        // all selected by default
        selected = new boolean[items.size()];
        for (int i = 0; i < selected.length; i++)
            selected[i] = true;

        // all text on the spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
        		android.R.layout.simple_spinner_item, new String[]{allText});
        setAdapter(adapter);
    }
    
    public ArrayList<T> getChosenItems() {
    	ArrayList<T> chosenItems = new ArrayList<T>();
    	
    	return chosenItems;
    }
	
}
