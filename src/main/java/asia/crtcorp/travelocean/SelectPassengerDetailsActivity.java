/*
 * Lets the user choose how many men, women, children and babies travel, plus a family flag, then
 * hands those numbers to a booking form. Starting values come from shared preferences under keys
 * built with keySuffix(), and form() picks which activity receives the result, so a subclass can
 * reuse the screen for another form. Each tap on a plus or minus image changes one counter, fixes
 * any dependent counter, and then calls setButtonMagic, which shows or hides the buttons to
 * enforce the limits. Saving packs the counts into intent extras, opens the form and closes this
 * screen.
 */
package asia.crtcorp.travelocean;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import de.mateware.snacky.Snacky;

public class SelectPassengerDetailsActivity extends AppCompatActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * View references are filled once in onCreate; every handler below assumes they are non-null.
     */
    private TextView count_man_text, count_woman_text, count_child_text, count_baby_text, is_family_caption;
    private ImageView add_man_button, remove_man_button, add_woman_button, remove_woman_button, add_child_button,
        remove_child_button, add_baby_button, remove_baby_button;
    private Button savePassengerButton;
    private AppCompatCheckBox is_family_checkbox;
    private LinearLayout is_family_layout;

    /**
     * Boxed so it can be passed straight from getBoolean and into putExtra; it mirrors the
     * checkbox and is kept in step by both onCheckedChanged and the caption click.
     */
    private Boolean is_family;
    private int count_man_int, count_woman_int, count_child_int, count_baby_int;
    /**
     * One-shot guards so a limit message is shown only once when a limit is first reached, not on
     * every later tap; each resets to false when its counts drop back below the limit.
     */
    private Boolean adult_error = false, baby_error = false;

    /** The plane form's picker keeps its counts under its own keys and returns to its own form. */
    protected String keySuffix() {
        return "";
    }

    /**
     * Target of the save button; by default the ship form, which reads the MEN_COUNT, WOMEN_COUNT,
     * CHILD_COUNT, BABY_COUNT and IS_FAMILY extras.
     */
    protected Class<?> form() {
        return ShipMainFormActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_passenger_details);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Penumpang");
        getSupportActionBar().setElevation(0);

        count_man_text = findViewById(R.id.count_man);
        count_woman_text = findViewById(R.id.count_woman);
        count_child_text = findViewById(R.id.count_child);
        count_baby_text = findViewById(R.id.count_baby);

        add_man_button = findViewById(R.id.add_man);
        add_man_button.setOnClickListener(this);

        remove_man_button = findViewById(R.id.remove_man);
        remove_man_button.setOnClickListener(this);

        add_woman_button = findViewById(R.id.add_woman);
        add_woman_button.setOnClickListener(this);

        remove_woman_button = findViewById(R.id.remove_woman);
        remove_woman_button.setOnClickListener(this);

        add_child_button = findViewById(R.id.add_child);
        add_child_button.setOnClickListener(this);

        remove_child_button = findViewById(R.id.remove_child);
        remove_child_button.setOnClickListener(this);

        add_baby_button = findViewById(R.id.add_baby);
        add_baby_button.setOnClickListener(this);

        remove_baby_button = findViewById(R.id.remove_baby);
        remove_baby_button.setOnClickListener(this);

        savePassengerButton = findViewById(R.id.savePassengerDetails);
        savePassengerButton.setOnClickListener(this);

        is_family_caption = findViewById(R.id.is_family_caption);
        is_family_caption.setOnClickListener(this);

        is_family_checkbox = findViewById(R.id.is_family);
        is_family_checkbox.setOnCheckedChangeListener(this);

        // Values are only read here; with no stored values the screen starts at one man and
        // nothing else, so at least one adult is always present.
        SharedPreferences sharedPreferences = getSharedPreferences("TIKET24JAM_PREFS", MODE_PRIVATE);
        count_man_int = sharedPreferences.getInt("manPassengerCount" + keySuffix(), 1);
        count_woman_int = sharedPreferences.getInt("womanPassengerCount" + keySuffix(), 0);
        count_child_int = sharedPreferences.getInt("childPassengerCount" + keySuffix(), 0);
        count_baby_int = sharedPreferences.getInt("babyPassengerCount" + keySuffix(), 0);
        // Setting the checkbox after its listener is attached fires onCheckedChanged when the
        // stored value is true, which assigns the same value again.
        is_family = sharedPreferences.getBoolean("passengerIsFamily" + keySuffix(), false);

        count_man_text.setText(String.valueOf(count_man_int));
        count_woman_text.setText(String.valueOf(count_woman_int));
        count_child_text.setText(String.valueOf(count_child_int));
        count_baby_text.setText(String.valueOf(count_baby_int));
        is_family_checkbox.setChecked(is_family);

        is_family_layout = findViewById(R.id.is_family_layout);

        // Must run after is_family_layout is found, since it toggles that layout's visibility.
        setButtonMagic();

    }

    /**
     * Enforces the limits by hiding the add and remove images rather than by checking counts in
     * onClick, so the counts can only move within range through the buttons. It must be called
     * after every count change to keep the buttons in step.
     */
    private void setButtonMagic(){
        /* ADD BUTTON SETTER */
        int count_adult = (count_man_int+count_woman_int+count_child_int);

        // Children count toward this limit too: for example 3 men, 2 women and 2 children give 7,
        // so all three add buttons disappear.
        if(count_adult >= 7){
            // Buttons are hidden once the total reaches 7
            add_man_button.setVisibility(View.GONE);
            add_woman_button.setVisibility(View.GONE);
            add_child_button.setVisibility(View.GONE);

            if(!adult_error){
                Snacky.builder()
                        .setActivity(SelectPassengerDetailsActivity.this)
                        .setText("Maksimal 7 penumpang pria atau wanita dewasa dan anak-anak per transaksi.")
                        .setDuration(Snacky.LENGTH_LONG)
                        .error()
                        .show();
                adult_error = true;
            }
        } else {
            add_man_button.setVisibility(View.VISIBLE);
            add_woman_button.setVisibility(View.VISIBLE);
            add_child_button.setVisibility(View.VISIBLE);

            adult_error = false;
        }

        // The baby limit is checked first; only below 4 does the rule that babies may not
        // outnumber the men and women together apply.
        if(count_baby_int >= 4){
            // Button is hidden once the total reaches 4
            add_baby_button.setVisibility(View.GONE);

            if(!baby_error){
                Snacky.builder()
                        .setActivity(SelectPassengerDetailsActivity.this)
                        .setText("Maksimal 4 penumpang bayi per transaksi.")
                        .setDuration(Snacky.LENGTH_LONG)
                        .error()
                        .show();
                baby_error = true;
            }
        } else {
            // Example: 2 men, 1 woman and 3 babies gives 3 <= 3, so the add button hides and the
            // warning shows. Both baby messages share baby_error, so only the first to trigger is
            // shown until the counts drop back.
            if((count_man_int+count_woman_int) <= count_baby_int) {
                add_baby_button.setVisibility(View.GONE);

                if(!baby_error){
                    Snacky.builder()
                            .setActivity(SelectPassengerDetailsActivity.this)
                            .setText("Penumpang bayi tidak diperbolehkan melebihi orang dewasa.")
                            .setBackgroundColor(getResources().getColor(R.color.yellow))
                            .setDuration(Snacky.LENGTH_LONG)
                            .warning()
                            .show();
                    baby_error = true;
                }
            } else {
                add_baby_button.setVisibility(View.VISIBLE);

                baby_error = false;
            }
        }

        /* REMOVE BUTTON SETTER */

        if(count_man_int <= 0){
            // Button will not displayed when total less than or equal 0
            remove_man_button.setVisibility(View.GONE);
        } else {
            // The same pattern repeats for each category: a minus image shows only while its count
            // is above zero, which keeps the counts from going negative.
            remove_man_button.setVisibility(View.VISIBLE);
        }

        if(count_woman_int <= 0) {
            // Button will not displayed when total less than or equal 0
            remove_woman_button.setVisibility(View.GONE);
        } else {
            remove_woman_button.setVisibility(View.VISIBLE);
        }

        if(count_child_int <= 0) {
            // Button will not displayed when total less than or equal 0
            remove_child_button.setVisibility(View.GONE);
        } else {
            remove_child_button.setVisibility(View.VISIBLE);
        }

        if(count_baby_int <= 0) {
            // Button will not displayed when total less than or equal 0
            remove_baby_button.setVisibility(View.GONE);
        } else {
            remove_baby_button.setVisibility(View.VISIBLE);
        }

        /* IS_FAMILY LAYOUT VISIBLE SETTER */
        if(count_man_int > 0 && count_woman_int > 0){
            // It's family
            is_family_layout.setVisibility(View.VISIBLE);
        } else {
            // The family option is offered only when at least one man and one woman are present.
            is_family_layout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        // Each counter case updates its field and its text before setButtonMagic, which reads the
        // fields to decide visibility.
        switch (view.getId()){
            case R.id.add_man:
                count_man_int += 1;
                count_man_text.setText(String.valueOf(count_man_int));
                setButtonMagic();
                break;

            case R.id.remove_man:
                count_man_int -= 1;
                count_man_text.setText(String.valueOf(count_man_int));

                // Removing the last adult brings in one woman so the booking never has zero
                // adults: with 1 man and 0 women, the tap gives 0 men and then 1 woman.
                if((count_man_int+count_woman_int) <= 0){
                    count_woman_int = 1;
                    count_woman_text.setText(String.valueOf(count_woman_int));
                }

                int count_adult_check = (count_man_int+count_woman_int);

                // Babies are cut down to the new adult total, e.g. 2 men, 1 woman and 3 babies
                // becomes 1 man, 1 woman and 2 babies after this tap.
                if(count_adult_check < count_baby_int){
                    count_baby_int = count_adult_check;
                    count_baby_text.setText(String.valueOf(count_baby_int));
                }

                setButtonMagic();
                break;

            case R.id.add_woman:
                count_woman_int += 1;
                count_woman_text.setText(String.valueOf(count_woman_int));
                setButtonMagic();
                break;

            case R.id.remove_woman:
                count_woman_int -= 1;
                count_woman_text.setText(String.valueOf(count_woman_int));

                // Mirror of the man case: emptying both adult counts brings in one man instead.
                if((count_man_int+count_woman_int) <= 0){
                    count_man_int = 1;
                    count_man_text.setText(String.valueOf(count_man_int));
                }

                int count_adult_check2 = (count_man_int+count_woman_int);

                if(count_adult_check2 < count_baby_int){
                    count_baby_int = count_adult_check2;
                    count_baby_text.setText(String.valueOf(count_baby_int));
                }

                setButtonMagic();
                break;

            case R.id.add_child:
                count_child_int += 1;
                count_child_text.setText(String.valueOf(count_child_int));
                setButtonMagic();
                break;

            case R.id.remove_child:
                // Children have no link to babies or adults, so only the visibility refresh is
                // needed.
                count_child_int -= 1;
                count_child_text.setText(String.valueOf(count_child_int));
                setButtonMagic();
                break;

            case R.id.add_baby:
                count_baby_int += 1;
                count_baby_text.setText(String.valueOf(count_baby_int));
                setButtonMagic();
                break;

            case R.id.remove_baby:
                count_baby_int -= 1;
                count_baby_text.setText(String.valueOf(count_baby_int));
                setButtonMagic();
                break;

            case R.id.savePassengerDetails:

                // The intent targets whatever form() returns, so a subclass redirects the result
                // without touching this handler.
                Intent intent = new Intent(getBaseContext(), form());
                intent.putExtra("MEN_COUNT", count_man_int);
                intent.putExtra("WOMEN_COUNT", count_woman_int);
                intent.putExtra("CHILD_COUNT", count_child_int);
                intent.putExtra("BABY_COUNT", count_baby_int);
                intent.putExtra("IS_FAMILY", is_family);

                startActivity(intent);

                // Closing this screen after launching the form keeps it from staying on the back
                // stack above or below the form.
                finish();

                // Applied after finish so the closing picker slides down while the incoming form
                // stays in place, matching the back and up paths.
                overridePendingTransition(R.anim.stay,R.anim.slide_down);

                break;

            case R.id.is_family_caption:
                // Tapping the caption flips the checkbox; setChecked also triggers
                // onCheckedChanged, so is_family ends up with the same value from both places.
                if(is_family_checkbox.isChecked()){
                    is_family_checkbox.setChecked(false);
                    is_family = false;
                } else {
                    is_family_checkbox.setChecked(true);
                    is_family = true;
                }

                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves exactly like the back key, including the slide-down animation.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // Returns true for every item, so any menu selection counts as handled here.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay,R.anim.slide_down);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.is_family:
                // Keeps the field in step with the checkbox whether the box itself or the caption
                // was tapped.
                is_family = isChecked;

                break;
        }
    }
}
