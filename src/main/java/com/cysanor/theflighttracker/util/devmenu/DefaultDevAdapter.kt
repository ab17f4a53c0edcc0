/*
 * Backs a RecyclerView for a development menu from a list of DevItem models built up through
 * chainable add methods. Each model's layoutId doubles as its view type, so onCreateViewHolder
 * inflates that layout and picks a holder, and onBindViewHolder fills the holder's root view
 * according to the model's type. The add methods append to models without any change notification.
 */
package com.cysanor.theflighttracker.util.devmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysanor.theflighttracker.R

/**
 * When adding items to a view for debugging/development
 *
 * Refrneces R.layout.devmenu_text, etc.
 */
class DefaultDevAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    var models: MutableList<DevItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(viewType, parent, false)
        // Any layout id not matched here falls back to a TextHolder.
        return when(viewType){
            R.layout.devmenu_text -> TextHolder(view)
            R.layout.devmenu_button -> ButtonHolder(view)
            R.layout.devmenu_edittext -> EditTextHolder(view)
            else -> TextHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context: Context = holder.itemView.context
        // The casts assume each model's type matches its class and that its layout's root is the
        // widget cast here (TextView, Button or EditText); a mismatch throws ClassCastException.
        when(models[position].type){
            DevItemTypes.Text -> {
                val model = models[position] as TextModel

                val textHolder: TextHolder = holder as TextHolder
                val textView: TextView = textHolder.itemView as TextView
                textView.text = model.label
            }
            DevItemTypes.TextValue -> {
                val model = models[position] as TextValueModel

                val textHolder: TextHolder = holder as TextHolder
                val textView: TextView = textHolder.itemView as TextView
                // A null value is printed as the text "null", giving for example "speed = null".
                textView.text = model.label + " = " + model.value
            }
            DevItemTypes.Button -> {
                val model: ButtonModel = models[position] as ButtonModel

                val buttonHolder: ButtonHolder = holder as ButtonHolder
                val button: Button = buttonHolder.itemView as Button
                button.text = model.label
                // The listener is set again on every bind, so a recycled button runs the current
                // model's function.
                button.setOnClickListener {
                    model.function()
                }
            }
            DevItemTypes.EditText -> {
                val model = models[position] as EditTextModel

                val editTextHolder: EditTextHolder = holder as EditTextHolder
                val editText: EditText = editTextHolder.itemView as EditText
                editText.hint = model.hint
                // Each click builds a new DevMenuEditTextPopup and hands it the model's callback
                // through result.
                editText.setOnClickListener {
                    val input = DevMenuEditTextPopup(context)
                    input.result = model.function
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override fun getItemViewType(position: Int): Int {
        return models[position].layoutId
    }

    /**
     * Returns this so calls chain, for example adapter.addTextItem("a").addButtonModel("b") {}.
     */
    fun addTextItem(label: String):DefaultDevAdapter {
        models.add(TextModel(label))
        return this
    }

    fun addTextValueModel(label: String, value: String?):DefaultDevAdapter {
        models.add(TextValueModel(label, value))
        return this
    }

    fun addButtonModel(label: String, function: () -> Unit):DefaultDevAdapter {
        models.add(ButtonModel(label, function))
        return this
    }

    fun addEditTextModel(hint: String, function: (String) -> Unit):DefaultDevAdapter {
        models.add(EditTextModel(hint, function))
        return this
    }

}
