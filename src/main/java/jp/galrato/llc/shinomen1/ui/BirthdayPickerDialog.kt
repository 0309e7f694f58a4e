/*
 * Shows a month-and-day birthday picker as an AlertDialog built inside a dialog fragment. A caller
 * creates it with newInstance, whose text goes into the fragment arguments and is read back in
 * onCreateDialog to preset the two number pickers. setListener stores a callback that can be read
 * back through getListener, and the OK button hands this fragment and its inflated view to
 * DatePickerConfirmListener.
 */
package jp.galrato.llc.shinomen1.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.NumberPicker
import jp.galrato.llc.shinomen1.R
import jp.galrato.llc.shinomen1.ViewIds

class BirthdayPickerDialog : android.support.v7.app.AppCompatDialogFragment(){



    companion object {

        //もしも引数が必要なら、newInstanceに引数を追加して処理する
        fun newInstance(birthdayText: String): BirthdayPickerDialog {
            val bundle = Bundle()
            val dialog = BirthdayPickerDialog()
            // The key must equal birthdayKey, because onCreateDialog reads the text back under
            // that name.
            bundle.putString("BIRTHDAY", birthdayText)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * JvmStatic lets Java-style callers read the internal listener without going through the
         * companion, and it returns null until setListener has been called.
         */
        @JvmStatic
        fun getListener(dialog: BirthdayPickerDialog): OnBirthdaySelectedListener? = dialog.listener

    }

    interface OnBirthdaySelectedListener {
        fun onBirthdaySelected(month:Int, date:Int):Unit
    }

    /**
     * This stays null until setListener runs, and it is not kept in the arguments, so a fragment
     * the system recreates starts with no listener.
     */
    internal var listener: OnBirthdaySelectedListener? = null

    private val birthdayKey = "BIRTHDAY"

    fun setListener(listen: OnBirthdaySelectedListener):Unit{
        listener = listen
    }

    /**
     * Finds NumberPicker's private mSelectionDivider field by reflection and swaps in
     * R.drawable.number_pick_divider; if no field has that name, the picker keeps its default
     * divider.
     */
    private fun applyDividerDrawable(picker: NumberPicker): Unit {
        val numberPickerFields = NumberPicker::class.java.declaredFields
        for (field in numberPickerFields) {
            if (field.name == "mSelectionDivider") {
                field.isAccessible = true
                try {
                    field.set(picker, resources.getDrawable(R.drawable.number_pick_divider))
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                break
            }
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context!!, R.style.DatePickDialogStyle)
        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.fragment_date_pick_dialog, null)
        builder.setView(view)

        val birthdaytext:String

        // Missing arguments or a missing key both give an empty text, which skips presetting and
        // leaves both pickers at their minimum of 1.
        if(arguments != null){
            birthdaytext = arguments!!.getString(birthdayKey) ?: ""
        }else{
            birthdaytext = ""
        }
        Log.i("ダイアログ:", "誕生日:" + birthdaytext)
        var pickerBirth = view.findViewById<NumberPicker>(ViewIds.numPickerDay)
        pickerBirth.scrollBarSize = 5

        val np_month = view.findViewById<NumberPicker>(ViewIds.numPickerMonth)
        // Ranges are set before any value is assigned below because NumberPicker clamps a value
        // into its current min and max.
        np_month.maxValue = 12
        np_month.minValue = 1
        val np_day = view.findViewById<NumberPicker>(ViewIds.numPickerDay)
        np_day.maxValue = 31
        np_day.minValue = 1
        val mPickerMonth = view.findViewById<NumberPicker>(ViewIds.numPickerMonth)
        applyDividerDrawable(mPickerMonth)
        val mPickerDay = view.findViewById<NumberPicker>(ViewIds.numPickerDay)
        applyDividerDrawable(mPickerDay)
        //引数があればセット
        if(birthdaytext.length!=0) {
            // Full-width and ASCII spaces are removed, then digits before 月 become the month and
            // digits between 月 and 日 become the day; for example "3月 15日" becomes "3月15日", giving
            // month "3" and day substring(2, 4) = "15". Text lacking either marker, or holding
            // non-digits, makes substring or toInt throw.
            val compactText = birthdaytext.replace("　","",false).replace(" ", "",false)
            Log.i("ダイアログ",compactText)
            val monthFinder = compactText.indexOf("月", 0,false)
            val month = compactText.substring(0, monthFinder)
            val dayFinder = compactText.indexOf("日", 0,false)
            val day = compactText.substring(monthFinder + 1, dayFinder)

            view.findViewById<NumberPicker>(ViewIds.numPickerMonth).value = month.toInt()
            view.findViewById<NumberPicker>(ViewIds.numPickerDay).value = day.toInt()
            Log.i("ダイアログ", "result:" + month + " /" + day)

        }



        builder.setTitle("誕生日選択")
        builder.setNegativeButton("キャンセル", NoOpClickListener())

        // The confirm handler receives this fragment and the inflated view, which holds both
        // pickers.
        builder.setPositiveButton("OK", DatePickerConfirmListener(this, view))

        val dialog = builder.create()
        // Asks the dialog window to keep the soft keyboard hidden when the dialog is shown.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        return dialog
    }

        }
